/*
 * Runs one HTTP GET or POST in the background and passes the status code, status text and body
 * bytes to a registered listener. doInBackground unpacks five positional arguments through
 * handlerParams. It then makes up to three attempts, each with a fresh client and request,
 * applying a carrier proxy through setProxy and timeouts, headers and a form body through
 * setParameter. It reads the body and inflates gzip when the response says so. Form fields merge
 * the passed list with those queued by addPostParameter in getPostEntity. The listener must be set
 * before execution.
 */
package com.obrivel.game.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public abstract class HttpHandler extends AsyncTaskEx<Object, Integer, Object> {
    /**
     * Set by onCancelled and checked only before the final listener callback; it does not stop the
     * attempt loop.
     */
    private boolean bCancelled = false;
    /**
     * Extra form fields queued by addPostParameter, created on the first add; a repeated key keeps
     * only its latest value.
     */
    private HashMap<String, String> hmPostParam;
    /**
     * Used as both the connect timeout and the socket read timeout, in milliseconds.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    /**
     * Total attempts, not extra retries: one try plus up to two more.
     */
    private static final int NUM_RETRY = 3;


    /**
     * Called from the background thread with the HTTP status (or 503 or 202 for local failures), a
     * status text, the body bytes (null if none were read) and the DATATYPE passed in.
     */
    public interface HttpHandlerListener {
        void onResponse(int responseCode, String responseMessage, byte[] data, int datatype);
    }

    public enum HttpRequestType {
        GET,
        POST,
    }

    private String URL;
    /**
     * Holds the enum constant's name, turned back into the enum with HttpRequestType.valueOf on
     * every attempt.
     */
    private String METHOD;
    private List<NameValuePair> PARAMS;
    /**
     * Overwritten from the fourth execution argument; when true, setParameter asks the server for
     * gzip or deflate.
     */
    private boolean USE_GZIP = true;

    private ConnectivityManager mConnMgr;
    private ConnectedReceiver mConnectedReceiver;
    private Context mContext;
    /**
     * Caller-chosen tag from the fifth argument, echoed unchanged in onResponse; the
     * RECEIVE_DATA_MIME_* constants are values for it.
     */
    private int DATATYPE;

    public static final int RECEIVE_DATA_MIME_STRING = 0;
    public static final int RECEIVE_DATA_MIME_STRING_REGISTER = 1;
    public static final int RECEIVE_DATA_MIME_STRING_INIT = 2;

    /**
     * Takes the connectivity manager from the shared ConnectedReceiver instance.
     */
    public HttpHandler(String taskTag, Context context) {
        super(taskTag);
        mConnectedReceiver = ConnectedReceiver.getInstance(context);
        mConnMgr = mConnectedReceiver.getConnectivityManager();
        mContext = context;
    }

    @Override
    protected void onCancelled() {
        bCancelled = true;
        super.onCancelled();
    }

    @Override
    public Object doInBackground(Object... params) {
        handlerParams(params);

        // A null first argument gets past handlerParams because its trim failure is swallowed
        // there, so it is caught here instead.
        if (URL == null || METHOD == null)
            throw new NullPointerException("Must call HttpHandler.setRequest(String url, HttpRequestType requestType). " +
                "url=" + URL + "; " + "HttpRequestType=" + METHOD);

        HttpClient httpclient;
        HttpRequestBase httpRequest;
        HttpResponse response;

        // Fetched once; every attempt reuses this network info for the proxy decision.
        NetworkInfo networkInfo = mConnMgr.getActiveNetworkInfo();
        // With no active network, the listener gets 503 and nothing is sent. Without a listener
        // the loop still runs, and setProxy's catch absorbs the null network info.
        if (networkInfo == null)
        {
            if (httpHandlerListener != null)
            {
                httpHandlerListener.onResponse(503, "Network Close", null, DATATYPE);
                return null;
            }
        }

        // These defaults are reported only if no attempt sets a status or an error text.
        int responseCode = 500;
        String responseString = "server close";
        byte[] responseData = null;

        // Each attempt builds a new client because the previous client's connection manager is
        // shut down in the finally block.
        for (int i = 0; i < NUM_RETRY; i++) {
            httpclient = new DefaultHttpClient();
            httpRequest = null;

            switch (HttpRequestType.valueOf(METHOD)) {
                case GET:
                    httpRequest = new HttpGet(URL);
                    break;
                case POST:
                    httpRequest = new HttpPost(URL);
                    break;
            }

            setProxy(httpclient, networkInfo);
            setParameter(httpRequest);

            try {
                InputStream is = null;
                ByteArrayOutputStream baos = null;

                response = httpclient.execute(httpRequest);
                StatusLine status = response.getStatusLine();
                responseCode = status.getStatusCode();
                responseString = status.toString();


                // Non-200 responses retry while attempts remain; on the last attempt any status is
                // read and reported. For example, 500, 500, 404 reports 404 along with its body.
                if (responseCode != HttpStatus.SC_OK && i < NUM_RETRY - 1) {
                    httpclient.getConnectionManager().shutdown();

                    continue;
                }

                int len = 0;
                String encode = "";
                try {
                    // The content length sizes the read buffer. A missing Content-Encoding header
                    // makes getValue throw, and the catch then leaves encode empty and still turns
                    // an unknown length of -1 into 2048.
                    len = (int) response.getEntity().getContentLength();
                    encode = response.getEntity().getContentEncoding().getValue();

                    if (len < 0) {
                        len = 2048;
                    }

                } catch (Exception e) {
                    if (len <= 0)
                        len = 2048;
                }

                // A substring match, so any encoding value containing "gzip" counts.
                boolean isGZip = (encode != null && encode.indexOf("gzip") > -1);

                try {
                    baos = new ByteArrayOutputStream();
                    if (isGZip) {
                        is = new GZIPInputStream(response.getEntity().getContent());
                    } else {
                        is = response.getEntity().getContent();
                    }

                    byte[] tmp = new byte[len];
                    int l = -1;
                    while ((l = is.read(tmp)) > 0) {
                        baos.write(tmp, 0, l);
                    }

                    responseData = baos.toByteArray();
                } catch (Exception e) {
                    // A failed body read keeps the status code but replaces the status text with
                    // the exception, and it still ends the loop without a retry.
                    responseString = e.toString();
                    e.printStackTrace();
                } finally {
                    try {
                        baos.close();
                    } catch (Exception e) {

                    }
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
                // Leaves the loop after any read attempt; only exceptions thrown before the body
                // read, such as from execute, reach the retry path below.
                break;
            } catch (Exception e) {
                // Errors from execute retry while attempts remain; on the last attempt the code
                // becomes 202 and the message is the exception text.
                responseString = e.toString();
                if (i < NUM_RETRY - 1) {
                    continue;
                }
                else {
                    responseCode = 202;
                    e.printStackTrace();
                    httpRequest.abort();
                    break;
                }
            } finally {
                // Runs after continue and break as well, so every attempt's client is shut down;
                // the shutdown before the non-200 retry is an extra call.
                httpclient.getConnectionManager().shutdown();
            }
        }

        // A cancelled task skips the callback.
        if(!bCancelled && httpHandlerListener!=null){
            httpHandlerListener.onResponse(responseCode, responseString, responseData, DATATYPE);
        }

        return null;
    }

    /**
     * Expects, in order: URL String, HttpRequestType, List<NameValuePair> (may be null), Boolean
     * gzip flag and Integer datatype. Wrong types throw ClassCastException, and fewer arguments
     * throw an index error.
     */
    private void handlerParams(Object... params) {
        URL = (String) params[0];
        try {
            // Removes line breaks anywhere in the URL, not only at its ends.
            URL = URL.trim().replaceAll("\r\n", "").replaceAll("\r", "").replaceAll("\n", "");
        } catch (Exception err) {
        }
        METHOD = ((HttpRequestType) params[1]).name();
        PARAMS = (List<NameValuePair>) params[2];
        USE_GZIP = (Boolean) params[3];
        DATATYPE = (Integer) params[4];


    }

    private void setParameter(HttpRequestBase httpRequest) {
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParams, CONNECT_TIMEOUT);
        httpRequest.setParams(httpParams);

        if (USE_GZIP) {
            httpRequest.setHeader("Accept-Encoding", "gzip, deflate");
        }

        String host = null;
        String tmpURL = URL.replace("http://", "").replace("https://", "");
        int index = tmpURL.indexOf("/");
        if (index > -1)
            host = tmpURL.substring(0, index);

        httpRequest.setHeader("Host", host);

        // A form body is attached only when there are parameters to post.
        if (METHOD.equals(HttpRequestType.POST.name())) {
            UrlEncodedFormEntity postEntity = getPostEntity();
            if (postEntity != null) {
                httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                ((HttpPost) httpRequest).setEntity(postEntity);
            }
        }
    }

    /**
     * Only mobile networks whose extra info is "cmwap" get a proxy: the system default host, on
     * port 80 when the default port is -1. Any exception is printed and ignored.
     */
    private void setProxy(HttpClient httpClient, NetworkInfo networkInfo) {
        try {
            if (networkInfo.getTypeName() != null
                    && networkInfo.getTypeName().equalsIgnoreCase("mobile")
                    && networkInfo.getExtraInfo() != null
                    && networkInfo.getExtraInfo().equalsIgnoreCase("cmwap")) {

                String proxyHost = Proxy.getDefaultHost();
                int proxyPort = Proxy.getDefaultPort() == -1 ? 80 : Proxy.getDefaultPort();

                if (proxyHost != null) {
                    HttpHost p = new HttpHost(proxyHost, proxyPort, "http");
                    httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, p);
                } else {
                    httpClient.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * These fields are sent only with POST, after the list given at execution.
     */
    public void addPostParameter(String key, String value) {
        if (hmPostParam == null)
            hmPostParam = new HashMap<String, String>();

        hmPostParam.put(key, value);
    }



    private HttpHandlerListener httpHandlerListener;


    /**
     * On a connectivity broadcast that reports no connectivity, it asks the shared receiver to
     * stop using the network feature.
     */
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(
                ConnectivityManager.CONNECTIVITY_ACTION)) {
            boolean noConnectivity = intent.getBooleanExtra(
                    ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if (noConnectivity) {
                mConnectedReceiver.stopUsingNetworkFeature();
            }
        }
    }


    /**
     * PARAMS followed by the parameters added through addPostParameter. Null when there are none,
     * or if UTF-8 encoding fails.
     */
    private UrlEncodedFormEntity getPostEntity() {
        UrlEncodedFormEntity urlEncodedFormEntity = null;
        List<NameValuePair> postParams = new ArrayList<NameValuePair>();
        if (PARAMS != null)
            postParams.addAll(PARAMS);
        if (hmPostParam != null)
            for (Map.Entry<String, String> param : hmPostParam.entrySet())
                postParams.add(new BasicNameValuePair(param.getKey(), param.getValue()));
        // Returning null makes setParameter send a POST with no body or Content-Type.
        if (postParams.size() == 0)
            return null;
        try {
            urlEncodedFormEntity = new UrlEncodedFormEntity(postParams, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return urlEncodedFormEntity;
    }


    /**
     * Read by doInBackground on the worker thread, so set it before execution.
     */
    public void setHttpHandlerListener(HttpHandlerListener httpHandlerListener) {
        this.httpHandlerListener = httpHandlerListener;
    }


}
