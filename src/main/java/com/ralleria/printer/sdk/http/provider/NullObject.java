/*
 * A mutable liveness flag, false by default, that BaseProgressSubscriber checks before it delivers
 * results.
 */
package com.ralleria.printer.sdk.http.provider;

public class NullObject {
    private boolean isNull = false;

    public NullObject() {
    }

    public boolean isNull(){
        return this.isNull;
    }

    public void setNull(boolean n){
        this.isNull = n;
    }
}
