/*
 * Router service at IMPL_PATH that supplies EPUB zip, head and resource download URLs and a
 * chapter fee URL, and appends URL parameters to a file URL.
 */
package com.torbedor.readBasics.api.net;

import com.torbedor.router.api.IProvider;

public interface IUrlProvider extends IProvider {
    String IMPL_PATH = "/reader/UrlProviderImpl";
    String appendURLParam(String fileUrl);
    String getEpubZipDownloadUrl();
    String getEpubHeadDownloadUrl();
    String getEpubResDownloadUrl();
    String getChapFeeUrl(int bookType, int resourceId);
}
