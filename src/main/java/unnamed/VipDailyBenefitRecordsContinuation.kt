/*
 * Calls the API service's vipDailyBenefitRecords with no arguments and returns its result.
 */
package unnamed

suspend fun VipDailyBenefitRecordsContinuation() = ApiClient.getApiService().vipDailyBenefitRecords()
