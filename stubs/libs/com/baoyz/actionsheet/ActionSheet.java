// A plain stand-in for com.baoyz's ActionSheet (not served by any registry). The app only declares
// a field of type ActionSheet.Builder and never builds or shows a sheet, so only the type is here.
package com.baoyz.actionsheet;

public class ActionSheet {
    public static class Builder {
    }
}
