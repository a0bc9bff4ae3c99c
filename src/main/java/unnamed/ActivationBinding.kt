package unnamed

/** The connection that a media activation was granted for; RtcMediaActivation checks a join against it. */
class ActivationBinding(val connection: Options2)
