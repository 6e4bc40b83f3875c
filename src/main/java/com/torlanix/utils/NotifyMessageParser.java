/*
 * Turns push message extras into a NotifyMessage and tests whether a web URL points at a ref path.
 */
package com.torlanix.utils;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.NotifyMessage;

import app.order2.NotifyTargetCode;
import app.order2.NotifyTargetType;
import api2.GsonHolder;

import java.net.URI;
import java.util.HashMap;
import java.util.regex.Pattern;

public final class NotifyMessageParser {

    public static NotifyMessage parseNotifyMessage(Bundle extras) {
        // A missing key gives an empty string, but a key present with a null value still gives
        // null, hence the null check below.
        String targetCode = extras.getString("o", "");
        String customField1 = extras.getString("c", "");
        String traceFR = extras.getString("r", "");
        String cbdString = extras.getString("cbd", "");
        String message = extras.getString("message", "");
        String title = extras.getString("t", "");

        NotifyMessage notifyMessage = new NotifyMessage();
        if (targetCode != null && !targetCode.isEmpty()) {
            String lowerCaseTargetCode = targetCode.toLowerCase();
            NotifyTargetCode[] array = NotifyTargetCode.values();
            for (NotifyTargetCode notifyTargetCode : array) {
                // The lowercased code is matched against constant names, so o=ABC matches a
                // constant named abc. TargetType then takes the NotifyTargetType at the same
                // ordinal, so the two enums must keep the same order; with no match both fields
                // stay unset.
                if (notifyTargetCode.name().equals(lowerCaseTargetCode)) {
                    notifyMessage.TargetTypeCode = lowerCaseTargetCode;
                    notifyMessage.TargetType = NotifyTargetType.values()[NotifyTargetCode.valueOf(lowerCaseTargetCode).ordinal()].toString();
                    break;
                }
            }
        }
        notifyMessage.CustomField1 = customField1;
        notifyMessage.TraceFR = traceFR;
        notifyMessage.Content = message;
        notifyMessage.Title = title;
        // A missing cbd gives an empty string, which Gson parses to null.
        notifyMessage.Cbd = (HashMap) GsonHolder.gson.fromJson(cbdString, new TypeToken<HashMap<String, String>>() {
        }.getType());
        return notifyMessage;
    }

    public static boolean isRefUrl(String webUrl) {
        URI resURI;
        try {
            resURI = URI.create(webUrl);
        } catch (IllegalArgumentException e) {
            return false;
        }

        if ((resURI != null) && (resURI.getPath() != null)) {
            // matches() needs the whole path, so /ref/12, /REF/12/ and /Ref/12/x pass, while
            // /ref/x and /a/ref/12 fail.
            return Pattern.compile("/[Rr][Ee][Ff]/\\d+(/|/\\S*|)").matcher(resURI.getPath()).matches();
        } else {
            return false;
        }
    }
}
