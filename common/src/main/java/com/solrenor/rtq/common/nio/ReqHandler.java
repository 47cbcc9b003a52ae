/*
 * Callback contract for the request side: a connect notice, each request together with a stream
 * for writing the reply, and errors.
 */
package com.solrenor.rtq.common.nio;

import java.util.Map;

public interface ReqHandler
{
    public void onConnect(Map parameters, NioChannelOutputStream socOut);
    public boolean handleRequest(Map parameters, Object request, NioChannelOutputStream socOut);
    public void onError(Map parameters, Throwable e);
}
