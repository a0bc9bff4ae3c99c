package unnamed

/** Whether an incoming call may be answered (rtc/calls/{id}/answer-check), with a recharge prompt and message on refusal. */
data class AnswerState(val allowed: Boolean, val recharge: Boolean, val message: String)
