package androidx.fragment.app;

import kotlin.jvm.functions.Function0;

/**
 * The owner of a screen's view model: the screen itself (kind numbers the screen).
 */
public final class h1_2 implements Function0<Fragment> {
    public final int kind;
    public final Fragment fragment;

    public h1_2(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return fragment;
    }
}
