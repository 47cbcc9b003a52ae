/*
 * Callback contract for the response side: a connect notice, raw response bytes, and errors.
 */
package com.solrenor.rtq.common.nio;

import java.net.InetSocketAddress;

public interface RspHandler
{
    public void onConnect(InetSocketAddress addr);
    public void onError(Throwable e);
    public boolean handleResponse(byte[] response);
}
