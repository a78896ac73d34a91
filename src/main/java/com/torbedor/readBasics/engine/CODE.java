/*
 * Holds integer codes for the engine's message queue; the message that opens a book from the
 * bookshelf uses 4.
 */
package com.torbedor.readBasics.engine;

public class CODE {
  /*************************************************************************************************************
   * 消息队列:MSG_CODE
   *************************************************************************************************************/

  public final static int CODE_BOOKSHELF_OPEN_BOOK = 4; // 打开书架中指定的书籍
}
