/*
 * Holds a call type byte and a random string. A ticket can be built from these two values, by
 * copying another ticket, or by parsing JSON through TicketUtils. getJson serializes it back the
 * same way, so the JSON keys are the field names.
 */
package video.ticket;

public class Ticket {
    private byte callType;
    private String random;

    public Ticket(byte callType, String random) {
        this.callType = callType;
        this.random = random;
    }

    /**
     * Copies the field values; the String is shared, which is harmless because Strings are
     * immutable.
     */
    public Ticket(Ticket ticket) {
        this.callType = ticket.getCallType();
        this.random = ticket.getRandom();
    }

    /**
     * Null or empty json makes getTicketFromJson return null, and the getCallType call below then
     * throws NullPointerException.
     */
    public Ticket(String json) {
        Ticket ticket = TicketUtils.getTicketFromJson(json);
        this.callType = ticket.getCallType();
        this.random = ticket.getRandom();
    }

    public byte getCallType() {
        return callType;
    }

    public void setCallType(byte callType) {
        this.callType = callType;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    @Override
    public String toString() {
        return "Ticket{" +
                "callType='" + callType + '\'' +
                ", random='" + random + '\'' +
                '}';
    }

    /**
     * Produces JSON keyed by callType and random.
     */
    public String getJson(){
        return TicketUtils.getJsonFromTicket(this);
    }
}
