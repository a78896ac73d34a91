// Stand-in for the host's text-to-speech component: it reads nothing aloud, it keeps the ids of
// the books it was asked to read, in order.
package com.torbedor.app.tts.bridge.api

fun ttsComponentBridge(): TtsComponentBridge = TtsComponentBridge

object TtsComponentBridge {

    val openedBookIds: MutableList<Int> = mutableListOf()

    fun openTts(bookId: Int) {
        openedBookIds.add(bookId)
    }
}
