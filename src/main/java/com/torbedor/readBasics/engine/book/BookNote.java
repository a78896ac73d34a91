/*
 * Holds one highlight or note, with start and end positions, colour and mark type. Highlight types
 * are 0 to 2, while engine and pen types use negative values, so the two sets never collide.
 */
package com.torbedor.readBasics.engine.book;

public class BookNote {
    public long id;
    public String positionS;    // 起始位置，包括段落ID，段落内偏移字数，段落内偏移字节数
    public String positionE;    // 结束位置，包括段落ID，段落内偏移字数，段落内偏移字节数
    public int color;        // 点/线的颜色
    public int markType;// 标记类型



    public final static int TYPE_ENGINE_SELECT = -1;
    public final static int TYPE_ENGINE_KEYWORDS = -2;
    public final static int TYPE_ENGINE_PARAGRAPH = -3;

    public static final int TYPE_HIGHLIGHT_ = 2;
    public static final int TYPE_HIGHLIGHT_LINE = 0;        // 划线
    public static final int TYPE_HIGHLIGHT_REMARK = 1;    // 标记


    public static final int TYPE_GRAPH_KEYWORD = -5;        // 像素笔下划线


}
