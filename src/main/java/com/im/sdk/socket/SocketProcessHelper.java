/*
 * Process-wide singleton facade that forwards every ISocketProcess call to a replaceable
 * processor, SocketIOProcess by default. createProcesser swaps the processor on the shared
 * instance. A swap after initSocket leaves the old processor's socket open and out of reach of
 * this facade.
 */
package com.im.sdk.socket;

import com.im.sdk.intf.Callback;

import io.socket.client.Socket;

public final class SocketProcessHelper implements ISocketProcess {
    private ISocketProcess processor = new SocketIOProcess();

    public static void createProcesser(ISocketProcess processor) {
        SocketProcessHelper.getInstance().processor = processor;
    }

    public static SocketProcessHelper getInstance() {
        return Internal.instance;
    }

    @Override
    public boolean connected() {
        return processor.connected();
    }

    @Override
    public void disConnect() {
        processor.disConnect();
    }

    @Override
    public Socket getSocket() {
        return processor.getSocket();
    }

    @Override
    public void initSocket(Callback callback) {
        processor.initSocket(callback);
    }

    @Override
    public void sendMessage(String eventName, int eventId, Object params, ISocketCallback callback) {
        processor.sendMessage(eventName, eventId, params, callback);
    }

    private SocketProcessHelper() {
    }

    public static class Internal {
        /**
         * Created when Internal is first loaded, on the first getInstance or createProcesser call.
         */
        public static SocketProcessHelper instance = new SocketProcessHelper();

        private Internal() {
        }
    }
}
