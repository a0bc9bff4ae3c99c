package unnamed

/** Told whether the privacy agreement stored in DataStore was found agreed (DataStoreUtil). */
fun interface AgreementCallback {
    fun onResult(agreed: Boolean)
}
