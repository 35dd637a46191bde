package uts.sdk.modules.powAmapx;

public final class R {
    private R() {}
}
