/*
 * Builds a request URL by appending path text to UriHelper.BASE_URI.
 */
package com.bridelio.driver.Server;

public class Server {
    private String url = UriHelper.BASE_URI;

    public void setUrl(String uri) {
        this.url += uri;
    }

    public String getUrl() {
        return url;
    }
}
