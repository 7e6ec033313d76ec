// Stand-in for country-picker-android (com.mukesh.countrypicker), written for this project; it is
// not the library's code. Country: one country's ISO 3166-1 alpha-2 code, English name,
// international dial code (with "+") and flag drawable (0: this stand-in has no flag images).
package com.mukesh.countrypicker;

public class Country {

    private final String code;
    private final String name;
    private final String dialCode;
    private final int flag;

    Country(String code, String name, String dialCode, int flag) {
        this.code = code;
        this.name = name;
        this.dialCode = dialCode;
        this.flag = flag;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDialCode() {
        return dialCode;
    }

    public int getFlag() {
        return flag;
    }
}
