/*
 * Wraps an OkHttp Cookie so it can pass through Java serialization. writeObject stores the
 * cookie's attributes one by one, and readObject rebuilds a new Cookie from them in the same
 * order. getCookies returns the rebuilt cookie after deserialization and the wrapped one
 * otherwise.
 */
package com.selmeria.common.retrofit.client;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableOkHttpCookies implements Serializable {
    /**
     * Both fields are transient, so default serialization writes nothing for them. After
     * deserialization cookies is null and clientCookies holds the rebuilt copy.
     */
    private final transient Cookie cookies;
    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }


    /**
     * 自定义对象的输出
     *
     * @param out 输出流
     * @throws IOException
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // This sequence is the stream format: readObject must read two strings, a long, two
        // strings and four booleans in exactly this order.
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    /**
     * 自定义对象的读入
     *
     * @param in 输入流
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // persistent 标志：读出但不使用
        in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        builder = builder.expiresAt(expiresAt);
        // Keeps the domain-matching rule: a host-only cookie matches only its exact host, while
        // domain() also admits subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        // The builder's secure and httpOnly methods take no argument, so they are called only when
        // the stored flag is true.
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }

    public Cookie getCookies() {
        // Prefers the deserialized copy, since the original field is null on that path.
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }
}
