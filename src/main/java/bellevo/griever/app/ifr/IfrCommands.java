/*
 * Turns an integer command number from 0 to 72, a command parameter and a device id into a fixed
 * seven-byte packet. getLearnCodeByte and getCommandCodeByte each look up one of the packet's two
 * code bytes from the command number, and the second may also depend on the parameter. buildPacket
 * calls them in that order, validates the device id and assembles the frame, returning null on any
 * failure. getCommandName supplies the label for its log lines. All members are static and share
 * no state.
 */
package bellevo.griever.app.ifr;

import bellevo.griever.app.hex.HexUtil;

public class IfrCommands {

    /**
     * Returns the byte that buildPacket places at packet index 4, or null for any cmd outside
     * 0–72, negative numbers included. Many commands share a value here and are told apart only by
     * the second byte from getCommandCodeByte. Values above 127 are cast, so they wrap into
     * negative bytes; for example, 241 is held as -15.
     */
    public static Byte getLearnCodeByte(int cmd){
        byte code1;
        switch (cmd) {
            // Cmds 0 to 6 each get their own byte, which works out to cmd + 241: cmd 0 gives 241
            // and cmd 6 gives 247.
            case 0:
                code1 = (byte) 241;
                break;
            case 1:
                code1 = (byte) 242;
                break;
            case 2:
                code1 = (byte) 243;
                break;
            case 3:
                code1 = (byte) 244;
                break;
            case 4:
                code1 = (byte) 245;
                break;
            case 5:
                code1 = (byte) 246;
                break;
            case 6:
                code1 = (byte) 247;
                break;
            // Cmds 7–21 and 38–44 all yield 73. Their second bytes keep them apart, for example
            // cmd 7 → 1 and cmd 38 → 16.
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
                code1 = (byte) 73;
                break;
            // Cmds 22–25 share 89, and their second bytes run 1 to 4.
            case 22:
            case 23:
            case 24:
            case 25:
                code1 = (byte) 89;
                break;
            // Cmds 26–37 share 150, and their second bytes run 1 to 12 in order, so the second
            // byte equals cmd − 25.
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
                code1 = (byte) 150;
                break;
            // Cmd 45 gets 171, the same as cmd 72. Both also get 84 as their second byte, so
            // buildPacket produces identical packets for them.
            case 45:
                code1 = (byte) 171;
                break;
            case 46:
                code1 = (byte) 32;
                break;
            // Cmds 47, 48, 54 and 55 share 82. Their second bytes differ: cmd 47 lands in 129–191,
            // cmd 48 in 65–127, cmd 54 gives 240 and cmd 55 gives 15.
            case 47:
            case 48:
            case 54:
            case 55:
                code1 = (byte) 82;
                break;
            // Read as unsigned bytes, these negative literals are 210, 212, 214, 216 and 208. Cmds
            // 49–53 use case 47's parameter mapping for their second byte.
            case 49:
                code1 = -46;
                break;
            case 50:
                code1 = -44;
                break;
            case 51:
                code1 = -42;
                break;
            case 52:
                code1 = -40;
                break;
            case 53:
                code1 = -48;
                break;
            // Cmds 56–58 share 204. Cmds 59–63 each get their own value from 192 to 200, and all
            // eight share the param % 12 mapping for the second byte.
            case 56:
            case 57:
            case 58:
                code1 = (byte) 204;
                break;
            case 59:
                code1 = (byte) 194;
                break;
            case 60:
                code1 = (byte) 196;
                break;
            case 61:
                code1 = (byte) 198;
                break;
            case 62:
                code1 = (byte) 200;
                break;
            case 63:
                code1 = (byte) 192;
                break;
            // Cmds 64–70 share -3, which is 253 as an unsigned byte. Their second bytes are the
            // separate negative literals in getCommandCodeByte.
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
                code1 = -3;
                break;
            case 71:
                code1 = (byte) 170;
                break;
            case 72:
                code1 = (byte) 171;
                break;
            // A null result makes buildPacket log "code1 null" and return null without looking at
            // the parameter or the device id.
            default:
                return null;
        }
        return code1;
    }

    /**
     * Returns the byte that buildPacket places at packet index 5. Only cmds 46–53 and 56–63 read
     * param; every other cmd ignores it. The method returns null for an unknown cmd, and for cmds
     * 46–53 when param is outside their range.
     */
    public static Byte getCommandCodeByte(int cmd, int param){
        byte code2;
        switch (cmd) {
            // Cmds 0–6 give 14 down to 8, that is 14 − cmd, the reverse of their first bytes
            // 241–247.
            case 0:
                code2 = (byte) 14;
                break;
            case 1:
                code2 = (byte) 13;
                break;
            case 2:
                code2 = (byte) 12;
                break;
            case 3:
                code2 = (byte) 11;
                break;
            case 4:
                code2 = (byte) 10;
                break;
            case 5:
                code2 = (byte) 9;
                break;
            case 6:
                code2 = (byte) 8;
                break;
            // Cmds 7–21 give 1 to 15, but not strictly in order: cmd 10 gives 5 and cmd 11 gives
            // 4.
            case 7:
                code2 = (byte) 1;
                break;
            case 8:
                code2 = (byte) 2;
                break;
            case 9:
                code2 = (byte) 3;
                break;
            case 10:
                code2 = (byte) 5;
                break;
            case 11:
                code2 = (byte) 4;
                break;
            case 12:
                code2 = (byte) 6;
                break;
            case 13:
                code2 = (byte) 7;
                break;
            case 14:
                code2 = (byte) 8;
                break;
            case 15:
                code2 = (byte) 9;
                break;
            case 16:
                code2 = (byte) 10;
                break;
            case 17:
                code2 = (byte) 11;
                break;
            case 18:
                code2 = (byte) 12;
                break;
            case 19:
                code2 = (byte) 13;
                break;
            case 20:
                code2 = (byte) 14;
                break;
            case 21:
                code2 = (byte) 15;
                break;
            case 22:
                code2 = (byte) 1;
                break;
            case 23:
                code2 = (byte) 2;
                break;
            case 24:
                code2 = (byte) 3;
                break;
            case 25:
                code2 = (byte) 4;
                break;
            case 26:
                code2 = (byte) 1;
                break;
            case 27:
                code2 = (byte) 2;
                break;
            case 28:
                code2 = (byte) 3;
                break;
            case 29:
                code2 = (byte) 4;
                break;
            case 30:
                code2 = (byte) 5;
                break;
            case 31:
                code2 = (byte) 6;
                break;
            case 32:
                code2 = (byte) 7;
                break;
            case 33:
                code2 = (byte) 8;
                break;
            case 34:
                code2 = (byte) 9;
                break;
            case 35:
                code2 = (byte) 10;
                break;
            case 36:
                code2 = (byte) 11;
                break;
            case 37:
                code2 = (byte) 12;
                break;
            // Cmds 38–44 give 16 × (cmd − 37): cmd 38 gives 16 and cmd 44 gives 112.
            case 38:
                code2 = (byte) 16;
                break;
            case 39:
                code2 = (byte) 32;
                break;
            case 40:
                code2 = (byte) 48;
                break;
            case 41:
                code2 = (byte) 64;
                break;
            case 42:
                code2 = (byte) 80;
                break;
            case 43:
                code2 = (byte) 96;
                break;
            case 44:
                code2 = (byte) 112;
                break;
            case 45:
                code2 = (byte) 84;
                break;
            // Scenario parameter: only 1 to 24 is accepted, and anything else gives null.
            case 46:
                if (param < 1 || param > 24) {
                    return null;
                }
                // Params 12 and 13 are remapped to 0 and 25. All other params pass through
                // unchanged, so the results cover 0–11 and 14–25 and never 12 or 13; for example,
                // param 13 → 25.
                if (param == 12) {
                    param = 0;
                } else if (param == 13) {
                    param = 25;
                }
                code2 = (byte) param;
                break;
            // Shared by cmds 47 and 49–53. param must be 1 to 60, otherwise the result is null.
            case 47:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
                if (param < 1 || param > 60) {
                    return null;
                }
                // Params 1–48 fall into four groups of twelve, each with its own base. For
                // example, param 30 is in the third group, so (30 − 24) + 160 = 166.
                if (param > 0 && param <= 12) {
                    param += 128;
                } else if (param > 12 && param <= 24) {
                    param = (param - 12) + 144;
                } else if (param > 24 && param <= 36) {
                    param = (param - 24) + 160;
                } else if (param > 36 && param <= 48) {
                    param = (param - 36) + 176;
                } else if (param > 48 && param <= 51) {
                    param = (param - 48) + 140;
                } else if (param > 51 && param <= 54) {
                    param = (param - 51) + 156;
                } else if (param > 54 && param <= 57) {
                    param = (param - 54) + 172;
                } else if (param > 57 && param <= 60) {
                    param = (param - 57) + 188;
                }
                // Every value here is at least 129, so the cast always yields a negative byte; for
                // example, 166 becomes -90.
                code2 = (byte) param;
                break;
            // Uses the same grouping as case 47 with every base 64 lower, so each result is
            // exactly 64 less for the same param. Param 30 gives 102. All results lie in 65–127,
            // so they stay positive bytes.
            case 48:
                if (param < 1 || param > 60) {
                    return null;
                }
                if (param > 0 && param <= 12) {
                    param += 64;
                } else if (param > 12 && param <= 24) {
                    param = (param - 12) + 80;
                } else if (param > 24 && param <= 36) {
                    param = (param - 24) + 96;
                } else if (param > 36 && param <= 48) {
                    param = (param - 36) + 112;
                } else if (param > 48 && param <= 51) {
                    param = (param - 48) + 76;
                } else if (param > 51 && param <= 54) {
                    param = (param - 51) + 92;
                } else if (param > 54 && param <= 57) {
                    param = (param - 54) + 108;
                } else if (param > 57 && param <= 60) {
                    param = (param - 57) + 124;
                }
                code2 = (byte) param;
                break;
            case 54:
                code2 = (byte) 240;
                break;
            case 55:
                code2 = (byte) 15;
                break;
            // Cmds 56 and 59–63 have no range check on param. param % 12 gives 1–11 → 145–155 and
            // a multiple of 12 → 156. So param 5 and param 17 both give 149. A negative param
            // gives a remainder at or below zero, so -1 → 143.
            case 56:
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
                // The switch body is one scope, so cases 57 and 58 reuse this variable. Each case
                // assigns it before using it.
                int i;
                if (param % 12 == 0) {
                    i = 156;
                } else {
                    i = (param % 12) + 144;
                }
                code2 = (byte) i;
                break;
            // Same param % 12 pattern with base 16: params 1–11 give 17–27 and multiples of 12
            // give 28.
            case 57:
                if (param % 12 == 0) {
                    i = 28;
                } else {
                    i = (param % 12) + 16;
                }
                code2 = (byte) i;
                break;
            // Same pattern with base 80: params 1–11 give 81–91 and multiples of 12 give 92.
            case 58:
                if (param % 12 == 0) {
                    i = 92;
                } else {
                    i = (param % 12) + 80;
                }
                code2 = (byte) i;
                break;
            // As unsigned bytes, cmds 64–70 give 141, 142, 143, 157, 158, 159 and 173.
            case 64:
                code2 = -115;
                break;
            case 65:
                code2 = -114;
                break;
            case 66:
                code2 = -113;
                break;
            case 67:
                code2 = -99;
                break;
            case 68:
                code2 = -98;
                break;
            case 69:
                code2 = -97;
                break;
            case 70:
                code2 = -83;
                break;
            case 71:
                code2 = (byte) 85;
                break;
            case 72:
                code2 = (byte) 84;
                break;
            default:
                return null;
        }
        return code2;
    }
    /**
     * Builds the frame {2, 35, id[0], id[1], code1, code2, 3}. It returns null after printing a
     * line to standard output when cmd is unknown, when param is rejected, or when deviceId is
     * outside 0–9999. The checks run in that order, and only the first failure is reported.
     */
    public static byte[] buildPacket(int deviceId, int cmd, int param) {
        byte[] commandPacket = null;
        Byte command1Byte = getLearnCodeByte(cmd);
        if (command1Byte == null) {
            System.out.println(getCommandName(cmd)+" code1 null");
        }else {
                Byte command2Byte = getCommandCodeByte(cmd, param);
                if (command2Byte == null) {
                    System.out.println(getCommandName(cmd)+" code2 null");
                } else if (deviceId < 0 || deviceId > 9999) {
                    System.out.println("deviceID between 0000~9999");
                } else {
                    // The device id goes in as its decimal digits with no padding, so 42 becomes
                    // "42". Its first two result bytes are used, so HexUtil.hexToBytes must return
                    // at least two.
                    byte[]id2Byte = HexUtil.hexToBytes(String.valueOf(deviceId),2);

                    // The two Byte values unbox here. Both are non-null, because null took the
                    // earlier branches.
                    commandPacket = new byte[]{2, 35, id2Byte[0], id2Byte[1], command1Byte, command2Byte, (byte) 3};
                }
        }
        return commandPacket;
    }

    /**
     * Maps cmd to the label that buildPacket prints in its failure messages. Any int outside 0–72
     * gives "UnKnow", so the result is never null.
     */
    public static String getCommandName(int cmd){
        String name;
        switch (cmd) {
            case 0:
                name= "IFR_CMD_AMP";
                break;
            case 1:
                name= "IFR_CMD_TV";
                break;
            case 2:
                name= "IFR_CMD_STB";
                break;
            case 3:
                name= "IFR_CMD_DVD";
                break;
            case 4:
                name= "IFR_CMD_CD";
                break;
            case 5:
                name= "IFR_CMD_CATV";
                break;
            case 6:
                name= "IFR_CMD_AC";
                break;
            case 7:
                name= "IFR_CMD_POWER";
                break;
            case 8:
                name= "IFR_CMD_ENTER";
                break;
            case 9:
                name= "IFR_CMD_PLAY";
                break;
            case 10:
                name= "IFR_CMD_SPEED_UP";
                break;
            case 11:
                name= "IFR_CMD_SPEED_DOWN";
                break;
            case 12:
                name= "IFR_CMD_UP";
                break;
            case 13:
                name= "IFR_CMD_DOWN";
                break;
            case 14:
                name= "IFR_CMD_LEFT";
                break;
            case 15:
                name= "IFR_CMD_RIGHT";
                break;
            case 16:
                name= "IFR_CMD_PAUSE";
                break;
            case 17:
                name= "IFR_CMD_STOP";
                break;
            case 18:
                name= "IFR_CMD_VOL_UP";
                break;
            case 19:
                name= "IFR_CMD_VOL_DOWN";
                break;
            case 20:
                name= "IFR_CMD_CH_UP";
                break;
            case 21:
                name= "IFR_CMD_CH_DOWN";
                break;
            case 22:
                name= "IFR_CMD_INPUT";
                break;
            case 23:
                name= "IFR_CMD_MUTE";
                break;
            case 24:
                name= "IFR_CMD_NEXT";
                break;
            case 25:
                name= "IFR_CMD_PRE";
                break;
            case 26:
                name= "IFR_CMD_NUM_01";
                break;
            case 27:
                name= "IFR_CMD_NUM_02";
                break;
            case 28:
                name= "IFR_CMD_NUM_03";
                break;
            case 29:
                name= "IFR_CMD_NUM_04";
                break;
            case 30:
                name= "IFR_CMD_NUM_05";
                break;
            case 31:
                name= "IFR_CMD_NUM_06";
                break;
            case 32:
                name= "IFR_CMD_NUM_07";
                break;
            case 33:
                name= "IFR_CMD_NUM_08";
                break;
            case 34:
                name= "IFR_CMD_NUM_09";
                break;
            case 35:
                name= "IFR_CMD_NUM_10";
                break;
            case 36:
                name= "IFR_CMD_NUM_11";
                break;
            case 37:
                name= "IFR_CMD_NUM_12";
                break;
            case 38:
                name= "IFR_CMD_LEARN_AMP";
                break;
            case 39:
                name= "IFR_CMD_LEARN_TV";
                break;
            case 40:
                name= "IFR_CMD_LEARN_STB";
                break;
            case 41:
                name= "IFR_CMD_LEARN_DVD";
                break;
            case 42:
                name= "IFR_CMD_LEARN_CD";
                break;
            case 43:
                name= "IFR_CMD_LEARN_CATV";
                break;
            case 44:
                name= "IFR_CMD_LEARN_AUX";
                break;
            case 45:
                name= "IFR_CMD_LEARN_OFF";
                break;
            case 46:
                name= "IFR_CMD_SCENARIO";
                break;
            case 47:
                name= "IFR_CMD_LIGHT_ON";
                break;
            case 48:
                name= "IFR_CMD_LIGHT_OFF";
                break;
            case 49:
                name= "IFR_CMD_LIGHT_20P";
                break;
            case 50:
                name= "IFR_CMD_LIGHT_40P";
                break;
            case 51:
                name= "IFR_CMD_LIGHT_60P";
                break;
            case 52:
                name= "IFR_CMD_LIGHT_80P";
                break;
            case 53:
                name= "IFR_CMD_LIGHT_100P";
                break;
            case 54:
                name= "IFR_CMD_LIGHT_ALL_ON";
                break;
            case 55:
                name= "IFR_CMD_LIGHT_ALL_OFF";
                break;
            case 56:
                name= "IFR_CMD_BINTRONIC_ON";
                break;
            case 57:
                name= "IFR_CMD_BINTRONIC_STOP";
                break;
            case 58:
                name= "IFR_CMD_BINTRONIC_OFF";
                break;
            case 59:
                name= "IFR_CMD_BINTRONIC_20P";
                break;
            case 60:
                name= "IFR_CMD_BINTRONIC_40P";
                break;
            case 61:
                name= "IFR_CMD_BINTRONIC_60P";
                break;
            case 62:
                name= "IFR_CMD_BINTRONIC_80P";
                break;
            case 63:
                name= "IFR_CMD_BINTRONIC_100P";
                break;
            case 64:
                name= "IFR_CMD_QUERY_AMP";
                break;
            case 65:
                name= "IFR_CMD_QUERY_TV";
                break;
            case 66:
                name= "IFR_CMD_QUERY_STB";
                break;
            case 67:
                name= "IFR_CMD_QUERY_DVD";
                break;
            case 68:
                name= "IFR_CMD_QUERY_CD";
                break;
            case 69:
                name= "IFR_CMD_QUERY_CATV";
                break;
            case 70:
                name= "IFR_CMD_QUERY_AC";
                break;
            case 71:
                name= "IFR_CMD_BUZZER_ON";
                break;
            case 72:
                name= "IFR_CMD_BUZZER_OFF";
                break;


            default:
                name="UnKnow";
        }
        return name;
    }
}
