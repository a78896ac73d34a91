/*
 * Chapter listener base that ignores status updates, leaving finish and error to subclasses.
 */
package com.torbedor.readFunc.download.listener;

import com.torbedor.readFunc.download.node.DownNodeBase;

public abstract class SimpleChapterDownListener implements ChapterDownListener{

    @Override
    public void onStatusUpdate(int status, DownNodeBase downNode) {

    }
}
