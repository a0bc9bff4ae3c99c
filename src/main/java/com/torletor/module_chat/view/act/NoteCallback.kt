/*
 * Takes a value from a common UI callback and, while the chat page is active, submits it as the
 * peer's note through the chat view model. NoteSubmitCallback handles the outcome.
 */
package com.torletor.module_chat.view.act

import com.torletor.lib_common.commonui.utils.CommonDataCallback

class NoteCallback(
    private val chrome: SelfImChatChrome,
) : CommonDataCallback {
    override fun onCommonCb(userData: Any?) {
        val note: String
        // Nothing is sent when the page is inactive or the data is not a String.
        if (
            chrome
            .isPageActive.invoke() && userData is String
        ) {
            // Trimming turns whitespace-only input into an empty note, which NoteSubmitCallback
            // reports with a different toast.
            note = userData.trim()
            chrome
            .chatViewModel.setNotes(
                    chrome
                    .peerUid.toString(),
                    note,
                    NoteSubmitCallback(
                        chrome,
                        note,
                    ),
                )
        }
    }

    /**
     * Failures from the source of the note are ignored.
     */
    override fun onCommonFailure(code: Int) {
    }
}
