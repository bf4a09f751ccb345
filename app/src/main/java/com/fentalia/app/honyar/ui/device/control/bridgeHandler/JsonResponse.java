package com.fentalia.app.honyar.ui.device.control.bridgeHandler;

/**
 * A plugin page's request for the cloud: the path (url), the function and its XML data.
 */
public class JsonResponse {

    private String url;
    private String funName;
    private String xmlData;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFunName() {
        return funName;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }

    public String getXmlData() {
        return xmlData;
    }

    public void setXmlData(String xmlData) {
        this.xmlData = xmlData;
    }
}
