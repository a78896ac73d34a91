/*
 * Describes a purchased download package parsed by fastjson. fileName, maxChapId, downUrl and type
 * are bound from the JSON keys named in the annotations; bookId has no annotation and binds by its
 * field name. The getters expose bookId, maxChapId and downloadUrl to AbsFeeDownInfoPack.
 */
package com.torbedor.app.plugin.reader.module.fee;

import com.alibaba.fastjson.annotation.JSONField;
import com.torbedor.readFunc.fee.manager.AbsFeeDownInfoPack;

public class FeeDownloadInfoPackPurchased extends AbsFeeDownInfoPack {
    public int bookId;
    @JSONField(name = "fileName")
    public String fileName;
    @JSONField(name = "maxChapId")
    public int maxChapId;
    @JSONField(name = "downUrl")
    public String downloadUrl;
    @JSONField(name = "type")
    public int type;

    @Override
    public int getBookId() {
        return bookId;
    }

    @Override
    public int getMaxChapId() {
        return maxChapId;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }
}
