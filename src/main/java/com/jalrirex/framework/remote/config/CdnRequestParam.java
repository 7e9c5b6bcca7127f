package com.jalrirex.framework.remote.config;

/**
 * CDN 缓存接口（GET）的参数：参数整体以 JSON 放在 content 查询参数里，相同参数命中同一缓存
 */
public class CdnRequestParam extends RequestParam {

    public CdnRequestParam() {
        super(true);
    }

    /** GET 请求的 content 参数 */
    public String createRequestParams() {
        return toJson();
    }
}
