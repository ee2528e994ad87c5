package com.allalix.jphero.manager.main;

import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RestAdapter;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

/**
 * Sends every posted request: receives each RequestHttpEvent on a background thread, one after
 * another in the order they were posted, runs it against the API server and posts the response
 * event it returns.
 */
public class MainManger {

    private static MainManger instance;

    /**
     * Synchronized, so two threads asking at once cannot build two instances.
     */
    public static synchronized MainManger getInstance() {
        if (instance == null) {
            instance = new MainManger();
        }
        return instance;
    }

    private BaseHttpAPI api;

    /**
     * Built on first use, so the base URL setting is read when the first request goes out.
     */
    private synchronized BaseHttpAPI getApi() {
        // The adapter is built once, so a base URL changed after the first request does not reach
        // it.
        if (api == null) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(HttpUrl.getBaseUrl())
                    .setConverter(new StringConverter())
                    .build();
            api = restAdapter.create(BaseHttpAPI.class);
        }
        return api;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRequestHttpEvent(RequestHttpEvent request) {
        // BACKGROUND keeps the blocking network call off the main thread. The response is posted
        // from this thread, so subscribers choose their own thread mode.
        EventBus.getDefault().post(request.onResponseEvent(getApi()));
    }

    /**
     * Every BaseHttpAPI method returns the reply body as a String; the request event parses it.
     */
    static class StringConverter implements Converter {

        @Override
        public Object fromBody(TypedInput body, Type type) throws ConversionException {
            // The stream starts as null, so the finally block only closes a stream that body.in()
            // actually opened.
            InputStream in = null;
            try {
                in = body.in();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // The bytes are always decoded as UTF-8, whatever charset the reply declares.
                return out.toString("UTF-8");
            } catch (IOException e) {
                // Wrapping the read error makes Retrofit report it as a conversion failure.
                throw new ConversionException(e);
            } finally {
                if (in != null) {
                    try {
                        // A failure on close is ignored because the text has already been read or
                        // an exception is already leaving.
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        @Override
        public TypedOutput toBody(Object object) {
            // String.valueOf turns a null object into the text "null" and the number 5 into "5".
            return new TypedString(String.valueOf(object));
        }
    }
}
