// Stand-in for LiteHttp (not served by a registry): downloads a URL into a file.
package com.litesuits.http.request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A request whose body is written to {@code saveToFile}; the result is that file. */
public class FileRequest extends AbstractRequest<File> {
    private final File saveToFile;

    public FileRequest(String url, File saveToFile) {
        super(url);
        this.saveToFile = saveToFile;
    }

    @Override
    public FileRequest setHttpListener(com.litesuits.http.listener.HttpListener<File> listener) {
        super.setHttpListener(listener);
        return this;
    }

    @Override
    public File readBody(InputStream body, long total, Progress progress) throws IOException {
        File parent = saveToFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        byte[] buffer = new byte[8192];
        long len = 0;
        try (OutputStream out = new FileOutputStream(saveToFile)) {
            int n;
            while ((n = body.read(buffer)) != -1) {
                if (isCancelled()) {
                    return null;
                }
                out.write(buffer, 0, n);
                len += n;
                progress.onRead(total, len);
            }
        }
        return saveToFile;
    }
}
