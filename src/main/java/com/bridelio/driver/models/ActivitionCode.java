/*
 * Holds a numeric result paired with a mobile number, with getters and setters for both fields.
 */
package com.bridelio.driver.models;

public class ActivitionCode {

    private int result;
    private String mobileNumber;

    /**
     * Leaves result at 0 and mobileNumber null until the setters fill them.
     */
    public ActivitionCode() {}

    public ActivitionCode(int result, String mobileNumber) {
        this.result = result;
        this.mobileNumber = mobileNumber;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
