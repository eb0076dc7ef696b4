/*
 * Plain holder for two server endpoints named for STUN and TURN, each an address with its port
 * kept as a String, plus an account and a password. It is not Parcelable and does no parsing or
 * validation, so ports are returned exactly as set and never converted to numbers.
 */
package com.evvonex.imsdk.extbean;

public class P2PServerInfo {
    private String stunAddr;
    private String stunPort;
    private String turnAddr;
    private String turnPort;
    private String account;
    private String password;

    public String getStunAddr() {
        return stunAddr;
    }

    public void setStunAddr(String stunAddr) {
        this.stunAddr = stunAddr;
    }

    public String getStunPort() {
        return stunPort;
    }

    public void setStunPort(String stunPort) {
        this.stunPort = stunPort;
    }

    public String getTurnAddr() {
        return turnAddr;
    }

    public void setTurnAddr(String turnAddr) {
        this.turnAddr = turnAddr;
    }

    public String getTurnPort() {
        return turnPort;
    }

    public void setTurnPort(String turnPort) {
        this.turnPort = turnPort;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Prints every field in quotes, the password included, and shows null fields as 'null'.
     */
    @Override
    public String toString() {
        return "P2PServerInfo{" +
                "stunAddr='" + stunAddr + '\'' +
                ", stunPort='" + stunPort + '\'' +
                ", turnAddr='" + turnAddr + '\'' +
                ", turnPort='" + turnPort + '\'' +
                ", account='" + account + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}
