// Stand-in for the maker's app library enums: the pages BFYMethod.openUrl can open.
package com.bafenyi.zh.bafenyilib.util;

public class Enum {
    public enum UrlType {
        UrlTypeUserAgreement,
        UrlTypePrivacy
    }
}
