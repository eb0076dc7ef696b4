/*
 * Converts a Ticket to and from JSON, using a new Gson instance on each call. A null ticket or a
 * null or empty string returns null without invoking Gson.
 */
package video.ticket;

import android.text.TextUtils;

import com.google.gson.Gson;

public class TicketUtils {
    public static String getJsonFromTicket(Ticket ticket) {
        if (ticket == null)
            return null;
        Gson gson = new Gson();
        return gson.toJson(ticket);
    }

    public static Ticket getTicketFromJson(String ticketJson) {
        if (TextUtils.isEmpty(ticketJson))
            return null;
        Gson gson = new Gson();
        // Gson fills callType and random by reflection, matching JSON keys to field names.
        return gson.fromJson(ticketJson, Ticket.class);
    }
}
