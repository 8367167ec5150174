/*
 * No-op listener that MyApplication.onCreate passes to m_2.a; nothing runs when it fires.
 */
package com.lannenor.ixtaria;

public final class InitCompleteListener implements b3.b_2 {
    @Override
    public void a() {
    }
}
