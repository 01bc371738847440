/*
 * Base LocalProvider that keeps the LocalContext given at construction and exposes it, and
 * subclasses read settings through it.
 */
package com.ralleria.printer.sdk.local;

public abstract class AbstractLocalProvider implements LocalProvider {
    protected LocalContext localContext;
    protected Local local;

    public AbstractLocalProvider(LocalContext localContext){
        this.localContext = localContext;
    }

    @Override
    public LocalContext getLocalContext() {
        return this.localContext;
    }


}
