/*
 * Writes the held body string into the output stream of a POST request entity.
 */
package com.valbedor.authplugin.other;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.ContentProducer;

/****
 * @function 设置HttpPost的BODY
 */
class BodyProducer implements ContentProducer {
    public String body;

    public String charset;

	final HttpPostTask owner;

    BodyProducer (HttpPostTask owner) {
        this.owner = owner;
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        // Runs when the request is sent; body must already be set or getBytes throws
        // NullPointerException.
        final DataOutputStream out = new DataOutputStream(outputStream);
        out.write(body.getBytes());
        out.flush();
    }
}
