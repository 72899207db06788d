package com.nortevio.data;

/**
 * JS-bridge payload after the user changed the phone number: the new number.
 */
public class ChangePhoneNavigate {
    public String phone;
}
