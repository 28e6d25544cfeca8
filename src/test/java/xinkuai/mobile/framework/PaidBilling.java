/*
 * Test code only: makes the KyGameSdk stand-in's billing answer paid, by turning the unpaid answer
 * it gives into a paid one before it reaches the adapter.
 */
package xinkuai.mobile.framework;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import xinkuai.mobile.framework.callback.Callback;

public final class PaidBilling {
    public static void answerPaid() {
        final Callback adapter = KyGameSdk.Game.callback;
        KyGameSdk.Game.callback = (Callback) Proxy.newProxyInstance(Callback.class.getClassLoader(),
                new Class<?>[] {Callback.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                        if (method.getName().equals("onPayFailed")) {
                            adapter.onPaySuccess();
                            return null;
                        }
                        return method.invoke(adapter, args);
                    }
                });
    }
}
