package app.loot.shaman;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;

@Singleton
public class ItemLooter {

    public static final List<String> alchItems;

    private static final HashMap<String, Integer> itemValues;

    public static final List<String> lootItems;

    private static int[] intConstants;
    private final ShamanHelper context;
    private final SquireShamanConfig config;
    private static String[] stringTable;

    private static void initIntConstants() {
        intConstants = new int[156];
        intConstants[0] = " ".length();
        intConstants[1] = (0x22 ^ 9) & ~(0x70 ^ 0x5B);
        intConstants[2] = 0x63 ^ 0x25 ^ (3 ^ 0x48);
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 102 + 3 - 11 + 47 ^ 89 + 75 - 129 + 102;
        intConstants[6] = 0xB ^ 0xE;
        intConstants[7] = 0x13 ^ 0x2B ^ (0x4E ^ 0x70);
        intConstants[8] = 0xD ^ 0xA;
        intConstants[9] = 98 + 116 - 66 + 2 ^ 145 + 113 - 237 + 137;
        intConstants[10] = 0x18 ^ 0x11;
        intConstants[11] = 0x44 ^ 0x4E;
        intConstants[12] = 3 ^ 8;
        intConstants[13] = 0x2F ^ 0x49 ^ (0x64 ^ 0xE);
        intConstants[14] = 0x49 ^ 0x47;
        intConstants[15] = (0x11 ^ 0x36) + (0x76 ^ 0xA) - (0xDD ^ 0xB5) + (0xF3 ^ 0xBD);
        intConstants[16] = 0xA7 ^ 0xA8;
        intConstants[17] = 20 + 153 - -8 + 7 ^ 17 + 46 - -83 + 26;
        intConstants[18] = 0x8F ^ 0x9E;
        intConstants[19] = 27 + 62 - 78 + 152 ^ 126 + 34 - 117 + 134;
        intConstants[20] = 7 ^ 0x14;
        intConstants[21] = 0x1F ^ 0xB;
        intConstants[22] = 145 + 107 - 115 + 21 ^ 16 + 92 - -6 + 25;
        intConstants[23] = 103 + 195 - 166 + 77 ^ 64 + 116 - 88 + 107;
        intConstants[24] = 0xFB ^ 0xA7 ^ (0xF3 ^ 0xB8);
        intConstants[25] = 89 + 19 - -52 + 0 ^ 36 + 118 - 115 + 145;
        intConstants[26] = 105 + 25 - 18 + 21 ^ 114 + 31 - 84 + 95;
        intConstants[27] = 0x97 ^ 0x8D;
        intConstants[28] = 57 + 72 - 21 + 69 ^ 25 + 164 - 168 + 149;
        intConstants[29] = 0xDB ^ 0xC1 ^ (0x77 ^ 0x71);
        intConstants[30] = 133 + 83 - 131 + 49 ^ 44 + 135 - 148 + 124;
        intConstants[31] = " ".length() ^ (0x9F ^ 0x80);
        intConstants[32] = 0xAD ^ 0xB2;
        intConstants[33] = 0x5D ^ 0x5B ^ (0x15 ^ 0x33);
        intConstants[34] = 16 + 59 - 35 + 115 ^ 81 + 159 - 84 + 30;
        intConstants[35] = 0x5B ^ 0x79;
        intConstants[36] = 0x82 ^ 0xA1;
        intConstants[37] = 0x74 ^ 0x50;
        intConstants[38] = 0xF5 ^ 0x91 ^ (0x6E ^ 0x2F);
        intConstants[39] = 0 ^ 0x26;
        intConstants[40] = 50 + 16 - 4 + 117 ^ 21 + 61 - -46 + 20;
        intConstants[41] = 0x20 ^ 8;
        intConstants[42] = 0x34 ^ 0x46 ^ (3 ^ 0x58);
        intConstants[43] = 0x14 ^ 0x3E;
        intConstants[44] = 0x2A ^ 1;
        intConstants[45] = 48 + 74 - 19 + 48 ^ 87 + 16 - 20 + 104;
        intConstants[46] = 0x8A ^ 0x91 ^ (0x2A ^ 0x1C);
        intConstants[47] = 0x3F ^ 0x11;
        intConstants[48] = 0x66 ^ 0x49;
        intConstants[49] = 0xEF ^ 0xA3 ^ (0x54 ^ 0x28);
        intConstants[50] = 41 + 60 - -32 + 35 ^ 39 + 11 - 34 + 137;
        intConstants[51] = 0xB9 ^ 0x8B;
        intConstants[52] = 0x4E ^ 0x7D;
        intConstants[53] = 0xAF ^ 0xC3 ^ (0xEF ^ 0xB7);
        intConstants[54] = 0x71 ^ 0x44;
        intConstants[55] = 0x67 ^ 0x51;
        intConstants[56] = 0x3F ^ 8;
        intConstants[57] = 0x11 ^ 0x29;
        intConstants[58] = 0x18 ^ 0x58 ^ (0x32 ^ 0x4B);
        intConstants[59] = 0xAE ^ 0x94;
        intConstants[60] = 0x20 ^ 0x1B;
        intConstants[61] = 0x10 ^ 0x2C;
        intConstants[62] = 0x5B ^ 0x66;
        intConstants[63] = 0x5E ^ 0x60;
        intConstants[64] = 0xA5 ^ 0x9A;
        intConstants[65] = 0xF ^ 0x67 ^ (0x27 ^ 0xF);
        intConstants[66] = 0x7C ^ 0x3D;
        intConstants[67] = 0x47 ^ 5;
        intConstants[68] = 0xFB ^ 0xB8;
        intConstants[69] = 0x18 ^ 0x5C;
        intConstants[70] = 0xFF ^ 0xBA;
        intConstants[71] = 0x84 ^ 0xC2;
        intConstants[72] = 0x12 ^ 0x56 ^ "   ".length();
        intConstants[73] = 0xC9 ^ 0x81;
        intConstants[74] = 0x51 ^ 0x34 ^ (6 ^ 0x2A);
        intConstants[75] = 0xC ^ 0x52 ^ (0 ^ 0x14);
        intConstants[76] = 0x7E ^ 0x27 ^ (0x89 ^ 0x9B);
        intConstants[77] = 0xFC ^ 0xB0;
        intConstants[78] = 198 + 191 - 295 + 118 ^ 35 + 77 - 45 + 86;
        intConstants[79] = 0xE4 ^ 0xAA;
        intConstants[80] = 23 + 49 - 49 + 119 ^ 46 + 156 - 182 + 173;
        intConstants[81] = 0 ^ 0x50;
        intConstants[82] = 0x4C ^ 0x1D;
        intConstants[83] = 195 + 110 - 175 + 84 ^ 80 + 66 - 123 + 109;
        intConstants[84] = 0xC2 ^ 0x97 ^ (0x6D ^ 0x6B);
        intConstants[85] = 0xF0 ^ 0xA4;
        intConstants[86] = 0x5D ^ 0x3A ^ (0x8B ^ 0xB9);
        intConstants[87] = 109 + 4 - 62 + 183 ^ 114 + 60 - 2 + 16;
        intConstants[88] = 0xC6 ^ 0x91;
        intConstants[89] = 0xE3 ^ 0xBB;
        intConstants[90] = 0x60 ^ 0x3E ^ (0x68 ^ 0x6F);
        intConstants[91] = 155 + 33 - 164 + 212 ^ 73 + 23 - 24 + 110;
        intConstants[92] = 0x25 ^ 0x65 ^ (0x8B ^ 0x90);
        intConstants[93] = 0x78 ^ 0x70 ^ (0xCA ^ 0x9E);
        intConstants[94] = 0x1F ^ 0x21 ^ (0x54 ^ 0x37);
        intConstants[95] = 0x99 ^ 0xC7;
        intConstants[96] = 0x48 ^ 0x7C ^ (0x1B ^ 0x70);
        intConstants[97] = 0x3E ^ 0x5E;
        intConstants[98] = 0xD4 ^ 0xB5;
        intConstants[99] = 0x98 ^ 0xB8 ^ (0xF0 ^ 0xB2);
        intConstants[100] = 183 + 38 - 35 + 50 ^ 15 + 39 - -85 + 4;
        intConstants[101] = 80 + 91 - -19 + 46 ^ 117 + 107 - 185 + 97;
        intConstants[102] = 0x59 ^ 9 ^ (0xB0 ^ 0x85);
        intConstants[103] = 0xF3 ^ 0x95;
        intConstants[104] = 0xF2 ^ 0x95;
        intConstants[105] = 183 + 11 - 182 + 187 ^ 26 + 92 - 73 + 130;
        intConstants[106] = 0x30 ^ 0x59;
        intConstants[107] = 88 + 7 - 82 + 191 ^ 86 + 5 - 78 + 153;
        intConstants[108] = 0x2F ^ 0x44;
        intConstants[109] = 198 + 137 - 284 + 162 ^ 165 + 2 - 79 + 97;
        intConstants[110] = 64 + 81 - 64 + 94 ^ 27 + 45 - -122 + 0;
        intConstants[111] = 0xD5 ^ 0xC3 ^ (0x74 ^ 0xC);
        intConstants[112] = 0xF6 ^ 0x99;
        intConstants[113] = 92 + 51 - 0 + 75 ^ 166 + 69 - 178 + 113;
        intConstants[114] = 0x7F ^ 0x74 ^ (0xF5 ^ 0x8F);
        intConstants[115] = 0x7C ^ 0x79 ^ (0xDE ^ 0xA9);
        intConstants[116] = 0x6F ^ 0x4F ^ (0x25 ^ 0x76);
        intConstants[117] = 188 + 43 - 111 + 130 ^ 39 + 53 - -4 + 46;
        intConstants[118] = 0x77 ^ 0x21 ^ (0x80 ^ 0xA3);
        intConstants[119] = 0xED ^ 0x9B;
        intConstants[120] = 0 + 163 - 143 + 207 ^ 127 + 116 - 134 + 39;
        intConstants[121] = 198 + 206 - 231 + 79 ^ 104 + 21 - 107 + 114;
        intConstants[122] = 0xD4 ^ 0xAD;
        intConstants[123] = 0x78 ^ 2;
        intConstants[124] = 0x49 ^ 0x32;
        intConstants[125] = 0xF5 ^ 0x9B ^ (0xB7 ^ 0xA5);
        intConstants[126] = 0xEA ^ 0x97;
        intConstants[127] = 0x25 ^ 0x70 ^ (0x46 ^ 0x6D);
        intConstants[128] = (0x4A ^ 0x68) + (0xFB ^ 0xB8) - (0 ^ 0x58) + (0x4A ^ 0x38);
        intConstants[129] = 107 + 65 - 128 + 84;
        intConstants[130] = (0x1F ^ 0x2A) + (0x6A ^ 0x2B) - (0xD ^ 0x3A) + (0xC6 ^ 0x84);
        intConstants[131] = (0x1A ^ 0x5D) + (0xF1 ^ 0xAC) - (0x5A ^ 0x68) + (0x5E ^ 0x4E);
        intConstants[132] = (0x87 ^ 0xB9) + (0x16 ^ 0x64) - (0x4E ^ 0x1E) + (0x9E ^ 0xBD);
        intConstants[133] = (0xDB ^ 0x92) + (0xDD ^ 0x86) - (0x57 ^ 0xB) + (0x75 ^ 0x49);
        intConstants[134] = 68 + 77 - 102 + 90;
        intConstants[135] = 15 + 86 - 5 + 38;
        intConstants[136] = 34 + 27 - 44 + 118;
        intConstants[137] = (0x6E ^ 0x24) + (0x98 ^ 0xB0) - (0x74 ^ 0x39) + (0x61 ^ 2);
        intConstants[138] = (0x8E ^ 0x82) + (0x41 ^ 0x25) - (0x65 ^ 0x32) + (0x1C ^ 0x6D);
        intConstants[139] = 118 + 57 - 147 + 111;
        intConstants[140] = (0x88 ^ 0xA3) + (0xB ^ 0x23) - (0x32 ^ 0x2F) + (8 ^ 0x5E);
        intConstants[141] = 49 + 123 - 103 + 72;
        intConstants[142] = (0x22 ^ 0x33) + (0xEF ^ 0x9C) - (0x1E ^ 0) + (0x66 ^ 0x4E);
        intConstants[143] = 101 + 30 - 124 + 136;
        intConstants[144] = (0xBC ^ 0xA1) + (0xB4 ^ 0x88) - (0x1A ^ 0x27) + (0x70 ^ 4);
        intConstants[145] = (0x6C ^ 0x76) + (55 + 20 - 58 + 113) - (57 + 5 - 23 + 115) + (133 + 87 - 80 + 3);
        intConstants[146] = (6 ^ 0x5A) + " ".length() - -(0x9B ^ 0x8A) + (0x78 ^ 0x5C);
        intConstants[147] = 85 + 15 - 37 + 84;
        intConstants[148] = (0xB0 ^ 0x85) + (0x52 ^ 0x77) - -(0x9A ^ 0xAC) + (0xB0 ^ 0xB4);
        intConstants[149] = (0x23 ^ 0x77) + (0x56 ^ 0x4F) - -(0x2E ^ 0x25) + (0x8B ^ 0x96);
        intConstants[150] = 29 + 36 - -22 + 43 + (30 + 10 - -25 + 74) - (91 + 70 - -11 + 72) + (0xCB ^ 0xB6);
        intConstants[151] = (0xEF ^ 0xC7) + (0x67 ^ 0xB) - (0x3F ^ 0x59) + (0xB ^ 0x62);
        intConstants[152] = (0xFF ^ 0x96) + (0x42 ^ 0xC) - (99 + 91 - 171 + 150) + (123 + 106 - 194 + 103);
        intConstants[153] = 85 + 8 - 11 + 71;
        intConstants[154] = (5 ^ 0x54) + (0x5A ^ 0x50) - (0x5A ^ 0x72) + (0xFC ^ 0x9B);
        intConstants[155] = 29 + 138 - 51 + 39;
    }

    private static void initStringTable() {
        stringTable = new String[intConstants[155]];
        stringTable[intConstants[1]] = decodeXor("", "");
        stringTable[intConstants[0]] = decryptDes("", "");
        stringTable[intConstants[3]] = decodeXor("", "");
        stringTable[intConstants[4]] = decryptWithHashedKey("", "");
        stringTable[intConstants[5]] = decodeXor("", "");
        stringTable[intConstants[6]] = decryptWithHashedKey("", "");
        stringTable[intConstants[7]] = decryptDes("", "");
        stringTable[intConstants[8]] = decryptDes("", "");
        stringTable[intConstants[9]] = decryptWithHashedKey("", "");
        stringTable[intConstants[10]] = decodeXor("", "");
        stringTable[intConstants[11]] = decodeXor("", "");
        stringTable[intConstants[12]] = decodeXor("", "");
        stringTable[intConstants[13]] = decryptDes("", "");
        stringTable[intConstants[2]] = decryptDes("", "");
        stringTable[intConstants[14]] = decryptDes("", "");
        stringTable[intConstants[16]] = decryptDes("", "");
        stringTable[intConstants[17]] = decryptWithHashedKey("", "");
        stringTable[intConstants[18]] = decryptWithHashedKey("", "");
        stringTable[intConstants[19]] = decryptDes("", "");
        stringTable[intConstants[20]] = decryptWithHashedKey("", "");
        stringTable[intConstants[21]] = decryptWithHashedKey("", "");
        stringTable[intConstants[22]] = decryptWithHashedKey("", "");
        stringTable[intConstants[23]] = decryptWithHashedKey("", "");
        stringTable[intConstants[24]] = decodeXor("", "");
        stringTable[intConstants[25]] = decodeXor("", "");
        stringTable[intConstants[26]] = decryptDes("", "");
        stringTable[intConstants[27]] = decryptWithHashedKey("", "");
        stringTable[intConstants[28]] = decryptDes("", "");
        stringTable[intConstants[29]] = decryptDes("", "");
        stringTable[intConstants[30]] = decryptDes("", "");
        stringTable[intConstants[31]] = decodeXor("", "");
        stringTable[intConstants[32]] = decodeXor("", "");
        stringTable[intConstants[33]] = decryptDes("", "");
        stringTable[intConstants[34]] = decryptDes("", "");
        stringTable[intConstants[35]] = decodeXor("", "");
        stringTable[intConstants[36]] = decryptDes("", "");
        stringTable[intConstants[37]] = decodeXor("", "");
        stringTable[intConstants[38]] = decryptWithHashedKey("", "");
        stringTable[intConstants[39]] = decryptWithHashedKey("", "");
        stringTable[intConstants[40]] = decodeXor("", "");
        stringTable[intConstants[41]] = decodeXor("", "");
        stringTable[intConstants[42]] = decryptWithHashedKey("", "");
        stringTable[intConstants[43]] = decryptDes("", "");
        stringTable[intConstants[44]] = decryptWithHashedKey("", "");
        stringTable[intConstants[45]] = decodeXor("", "");
        stringTable[intConstants[46]] = decryptWithHashedKey("", "");
        stringTable[intConstants[47]] = decryptWithHashedKey("", "");
        stringTable[intConstants[48]] = decryptWithHashedKey("", "");
        stringTable[intConstants[49]] = decryptDes("", "");
        stringTable[intConstants[50]] = decryptWithHashedKey("", "");
        stringTable[intConstants[51]] = decodeXor("", "");
        stringTable[intConstants[52]] = decryptDes("", "");
        stringTable[intConstants[53]] = decodeXor("", "");
        stringTable[intConstants[54]] = decodeXor("", "");
        stringTable[intConstants[55]] = decryptDes("", "");
        stringTable[intConstants[56]] = decryptDes("", "");
        stringTable[intConstants[57]] = decryptDes("", "");
        stringTable[intConstants[58]] = decryptDes("", "");
        stringTable[intConstants[59]] = decryptDes("", "");
        stringTable[intConstants[60]] = decryptWithHashedKey("", "");
        stringTable[intConstants[61]] = decodeXor("", "");
        stringTable[intConstants[62]] = decodeXor("", "");
        stringTable[intConstants[63]] = decryptDes("", "");
        stringTable[intConstants[64]] = decryptWithHashedKey("", "");
        stringTable[intConstants[65]] = decryptDes("", "");
        stringTable[intConstants[66]] = decodeXor("", "");
        stringTable[intConstants[67]] = decodeXor("", "");
        stringTable[intConstants[68]] = decodeXor("", "");
        stringTable[intConstants[69]] = decryptWithHashedKey("", "");
        stringTable[intConstants[70]] = decodeXor("", "");
        stringTable[intConstants[71]] = decodeXor("", "");
        stringTable[intConstants[72]] = decryptDes("", "");
        stringTable[intConstants[73]] = decodeXor("", "");
        stringTable[intConstants[74]] = decodeXor("", "");
        stringTable[intConstants[75]] = decryptDes("", "");
        stringTable[intConstants[76]] = decodeXor("", "");
        stringTable[intConstants[77]] = decryptWithHashedKey("", "");
        stringTable[intConstants[78]] = decryptWithHashedKey("", "");
        stringTable[intConstants[79]] = decryptDes("", "");
        stringTable[intConstants[80]] = decryptDes("", "");
        stringTable[intConstants[81]] = decodeXor("", "");
        stringTable[intConstants[82]] = decryptWithHashedKey("", "");
        stringTable[intConstants[83]] = decryptWithHashedKey("", "");
        stringTable[intConstants[84]] = decryptWithHashedKey("", "");
        stringTable[intConstants[85]] = decodeXor("", "");
        stringTable[intConstants[86]] = decodeXor("", "");
        stringTable[intConstants[87]] = decryptDes("", "");
        stringTable[intConstants[88]] = decodeXor("", "");
        stringTable[intConstants[89]] = decodeXor("", "");
        stringTable[intConstants[90]] = decryptWithHashedKey("", "");
        stringTable[intConstants[91]] = decodeXor("", "");
        stringTable[intConstants[92]] = decryptDes("", "");
        stringTable[intConstants[93]] = decryptWithHashedKey("", "");
        stringTable[intConstants[94]] = decryptWithHashedKey("", "");
        stringTable[intConstants[95]] = decodeXor("", "");
        stringTable[intConstants[96]] = decryptDes("", "");
        stringTable[intConstants[97]] = decryptDes("", "");
        stringTable[intConstants[98]] = decryptDes("", "");
        stringTable[intConstants[99]] = decryptWithHashedKey("", "");
        stringTable[intConstants[100]] = decodeXor("", "");
        stringTable[intConstants[101]] = decodeXor("", "");
        stringTable[intConstants[102]] = decryptDes("", "");
        stringTable[intConstants[103]] = decodeXor("", "");
        stringTable[intConstants[104]] = decodeXor("", "");
        stringTable[intConstants[105]] = decodeXor("", "");
        stringTable[intConstants[106]] = decodeXor("", "");
        stringTable[intConstants[107]] = decryptDes("", "");
        stringTable[intConstants[108]] = decryptWithHashedKey("", "");
        stringTable[intConstants[109]] = decryptWithHashedKey("", "");
        stringTable[intConstants[110]] = decryptDes("", "");
        stringTable[intConstants[111]] = decryptDes("", "");
        stringTable[intConstants[112]] = decryptDes("", "");
        stringTable[intConstants[113]] = decryptDes("", "");
        stringTable[intConstants[114]] = decodeXor("", "");
        stringTable[intConstants[115]] = decodeXor("", "");
        stringTable[intConstants[116]] = decryptWithHashedKey("", "");
        stringTable[intConstants[117]] = decodeXor("", "");
        stringTable[intConstants[118]] = decryptWithHashedKey("", "");
        stringTable[intConstants[119]] = decryptDes("", "");
        stringTable[intConstants[120]] = decryptDes("", "");
        stringTable[intConstants[121]] = decryptWithHashedKey("", "");
        stringTable[intConstants[122]] = decryptDes("", "");
        stringTable[intConstants[123]] = decryptDes("", "");
        stringTable[intConstants[124]] = decryptWithHashedKey("", "");
        stringTable[intConstants[125]] = decryptDes("", "");
        stringTable[intConstants[126]] = decryptDes("", "");
        stringTable[intConstants[127]] = decryptDes("", "");
        stringTable[intConstants[128]] = decryptDes("", "");
        stringTable[intConstants[129]] = decryptWithHashedKey("", "");
        stringTable[intConstants[130]] = decryptWithHashedKey("", "");
        stringTable[intConstants[131]] = decodeXor("", "");
        stringTable[intConstants[132]] = decodeXor("", "");
        stringTable[intConstants[133]] = decryptWithHashedKey("", "");
        stringTable[intConstants[134]] = decryptDes("", "");
        stringTable[intConstants[135]] = decryptDes("", "");
        stringTable[intConstants[136]] = decodeXor("", "");
        stringTable[intConstants[137]] = decryptDes("", "");
        stringTable[intConstants[15]] = decodeXor("", "");
        stringTable[intConstants[138]] = decryptDes("", "");
        stringTable[intConstants[139]] = decodeXor("", "");
        stringTable[intConstants[140]] = decryptWithHashedKey("", "");
        stringTable[intConstants[141]] = decryptWithHashedKey("", "");
        stringTable[intConstants[142]] = decodeXor("", "");
        stringTable[intConstants[143]] = decryptWithHashedKey("", "");
        stringTable[intConstants[144]] = decodeXor("", "");
        stringTable[intConstants[145]] = decodeXor("", "");
        stringTable[intConstants[146]] = decryptDes("", "");
        stringTable[intConstants[147]] = decryptWithHashedKey("", "");
        stringTable[intConstants[148]] = decryptDes("", "");
        stringTable[intConstants[149]] = decodeXor("", "");
        stringTable[intConstants[150]] = decryptWithHashedKey("", "");
        stringTable[intConstants[151]] = decryptDes("", "");
        stringTable[intConstants[152]] = decodeXor("", "");
        stringTable[intConstants[153]] = decryptDes("", "");
        stringTable[intConstants[154]] = decryptWithHashedKey("", "");
    }

    static {
        initIntConstants();
        initStringTable();

        String[] alchNames = new String[intConstants[2]];
        alchNames[intConstants[1]] = stringTable[intConstants[3]];
        alchNames[intConstants[0]] = stringTable[intConstants[4]];
        alchNames[intConstants[3]] = stringTable[intConstants[5]];
        alchNames[intConstants[4]] = stringTable[intConstants[6]];
        alchNames[intConstants[5]] = stringTable[intConstants[7]];
        alchNames[intConstants[6]] = stringTable[intConstants[8]];
        alchNames[intConstants[7]] = stringTable[intConstants[9]];
        alchNames[intConstants[8]] = stringTable[intConstants[10]];
        alchNames[intConstants[9]] = stringTable[intConstants[11]];
        alchNames[intConstants[10]] = stringTable[intConstants[12]];
        alchNames[intConstants[11]] = stringTable[intConstants[13]];
        alchNames[intConstants[12]] = stringTable[intConstants[2]];
        alchNames[intConstants[13]] = stringTable[intConstants[14]];
        alchItems = Arrays.asList(alchNames);

        String[] lootNames = new String[intConstants[15]];
        lootNames[intConstants[1]] = stringTable[intConstants[16]];
        lootNames[intConstants[0]] = stringTable[intConstants[17]];
        lootNames[intConstants[3]] = stringTable[intConstants[18]];
        lootNames[intConstants[4]] = stringTable[intConstants[19]];
        lootNames[intConstants[5]] = stringTable[intConstants[20]];
        lootNames[intConstants[6]] = stringTable[intConstants[21]];
        lootNames[intConstants[7]] = stringTable[intConstants[22]];
        lootNames[intConstants[8]] = stringTable[intConstants[23]];
        lootNames[intConstants[9]] = stringTable[intConstants[24]];
        lootNames[intConstants[10]] = stringTable[intConstants[25]];
        lootNames[intConstants[11]] = stringTable[intConstants[26]];
        lootNames[intConstants[12]] = stringTable[intConstants[27]];
        lootNames[intConstants[13]] = stringTable[intConstants[28]];
        lootNames[intConstants[2]] = stringTable[intConstants[29]];
        lootNames[intConstants[14]] = stringTable[intConstants[30]];
        lootNames[intConstants[16]] = stringTable[intConstants[31]];
        lootNames[intConstants[17]] = stringTable[intConstants[32]];
        lootNames[intConstants[18]] = stringTable[intConstants[33]];
        lootNames[intConstants[19]] = stringTable[intConstants[34]];
        lootNames[intConstants[20]] = stringTable[intConstants[35]];
        lootNames[intConstants[21]] = stringTable[intConstants[36]];
        lootNames[intConstants[22]] = stringTable[intConstants[37]];
        lootNames[intConstants[23]] = stringTable[intConstants[38]];
        lootNames[intConstants[24]] = stringTable[intConstants[39]];
        lootNames[intConstants[25]] = stringTable[intConstants[40]];
        lootNames[intConstants[26]] = stringTable[intConstants[41]];
        lootNames[intConstants[27]] = stringTable[intConstants[42]];
        lootNames[intConstants[28]] = stringTable[intConstants[43]];
        lootNames[intConstants[29]] = stringTable[intConstants[44]];
        lootNames[intConstants[30]] = stringTable[intConstants[45]];
        lootNames[intConstants[31]] = stringTable[intConstants[46]];
        lootNames[intConstants[32]] = stringTable[intConstants[47]];
        lootNames[intConstants[33]] = stringTable[intConstants[48]];
        lootNames[intConstants[34]] = stringTable[intConstants[49]];
        lootNames[intConstants[35]] = stringTable[intConstants[50]];
        lootNames[intConstants[36]] = stringTable[intConstants[51]];
        lootNames[intConstants[37]] = stringTable[intConstants[52]];
        lootNames[intConstants[38]] = stringTable[intConstants[53]];
        lootNames[intConstants[39]] = stringTable[intConstants[54]];
        lootNames[intConstants[40]] = stringTable[intConstants[55]];
        lootNames[intConstants[41]] = stringTable[intConstants[56]];
        lootNames[intConstants[42]] = stringTable[intConstants[57]];
        lootNames[intConstants[43]] = stringTable[intConstants[58]];
        lootNames[intConstants[44]] = stringTable[intConstants[59]];
        lootNames[intConstants[45]] = stringTable[intConstants[60]];
        lootNames[intConstants[46]] = stringTable[intConstants[61]];
        lootNames[intConstants[47]] = stringTable[intConstants[62]];
        lootNames[intConstants[48]] = stringTable[intConstants[63]];
        lootNames[intConstants[49]] = stringTable[intConstants[64]];
        lootNames[intConstants[50]] = stringTable[intConstants[65]];
        lootNames[intConstants[51]] = stringTable[intConstants[66]];
        lootNames[intConstants[52]] = stringTable[intConstants[67]];
        lootNames[intConstants[53]] = stringTable[intConstants[68]];
        lootNames[intConstants[54]] = stringTable[intConstants[69]];
        lootNames[intConstants[55]] = stringTable[intConstants[70]];
        lootNames[intConstants[56]] = stringTable[intConstants[71]];
        lootNames[intConstants[57]] = stringTable[intConstants[72]];
        lootNames[intConstants[58]] = stringTable[intConstants[73]];
        lootNames[intConstants[59]] = stringTable[intConstants[74]];
        lootNames[intConstants[60]] = stringTable[intConstants[75]];
        lootNames[intConstants[61]] = stringTable[intConstants[76]];
        lootNames[intConstants[62]] = stringTable[intConstants[77]];
        lootNames[intConstants[63]] = stringTable[intConstants[78]];
        lootNames[intConstants[64]] = stringTable[intConstants[79]];
        lootNames[intConstants[65]] = stringTable[intConstants[80]];
        lootNames[intConstants[66]] = stringTable[intConstants[81]];
        lootNames[intConstants[67]] = stringTable[intConstants[82]];
        lootNames[intConstants[68]] = stringTable[intConstants[83]];
        lootNames[intConstants[69]] = stringTable[intConstants[84]];
        lootNames[intConstants[70]] = stringTable[intConstants[85]];
        lootNames[intConstants[71]] = stringTable[intConstants[86]];
        lootNames[intConstants[72]] = stringTable[intConstants[87]];
        lootNames[intConstants[73]] = stringTable[intConstants[88]];
        lootNames[intConstants[74]] = stringTable[intConstants[89]];
        lootNames[intConstants[75]] = stringTable[intConstants[90]];
        lootNames[intConstants[76]] = stringTable[intConstants[91]];
        lootNames[intConstants[77]] = stringTable[intConstants[92]];
        lootNames[intConstants[78]] = stringTable[intConstants[93]];
        lootNames[intConstants[79]] = stringTable[intConstants[94]];
        lootNames[intConstants[80]] = stringTable[intConstants[95]];
        lootNames[intConstants[81]] = stringTable[intConstants[96]];
        lootNames[intConstants[82]] = stringTable[intConstants[97]];
        lootNames[intConstants[83]] = stringTable[intConstants[98]];
        lootNames[intConstants[84]] = stringTable[intConstants[99]];
        lootNames[intConstants[85]] = stringTable[intConstants[100]];
        lootNames[intConstants[86]] = stringTable[intConstants[101]];
        lootNames[intConstants[87]] = stringTable[intConstants[102]];
        lootNames[intConstants[88]] = stringTable[intConstants[103]];
        lootNames[intConstants[89]] = stringTable[intConstants[104]];
        lootNames[intConstants[90]] = stringTable[intConstants[105]];
        lootNames[intConstants[91]] = stringTable[intConstants[106]];
        lootNames[intConstants[92]] = stringTable[intConstants[107]];
        lootNames[intConstants[93]] = stringTable[intConstants[108]];
        lootNames[intConstants[94]] = stringTable[intConstants[109]];
        lootNames[intConstants[95]] = stringTable[intConstants[110]];
        lootNames[intConstants[96]] = stringTable[intConstants[111]];
        lootNames[intConstants[97]] = stringTable[intConstants[112]];
        lootNames[intConstants[98]] = stringTable[intConstants[113]];
        lootNames[intConstants[99]] = stringTable[intConstants[114]];
        lootNames[intConstants[100]] = stringTable[intConstants[115]];
        lootNames[intConstants[101]] = stringTable[intConstants[116]];
        lootNames[intConstants[102]] = stringTable[intConstants[117]];
        lootNames[intConstants[103]] = stringTable[intConstants[118]];
        lootNames[intConstants[104]] = stringTable[intConstants[119]];
        lootNames[intConstants[105]] = stringTable[intConstants[120]];
        lootNames[intConstants[106]] = stringTable[intConstants[121]];
        lootNames[intConstants[107]] = stringTable[intConstants[122]];
        lootNames[intConstants[108]] = stringTable[intConstants[123]];
        lootNames[intConstants[109]] = stringTable[intConstants[124]];
        lootNames[intConstants[110]] = stringTable[intConstants[125]];
        lootNames[intConstants[111]] = stringTable[intConstants[126]];
        lootNames[intConstants[112]] = stringTable[intConstants[127]];
        lootNames[intConstants[113]] = stringTable[intConstants[128]];
        lootNames[intConstants[114]] = stringTable[intConstants[129]];
        lootNames[intConstants[115]] = stringTable[intConstants[130]];
        lootNames[intConstants[116]] = stringTable[intConstants[131]];
        lootNames[intConstants[117]] = stringTable[intConstants[132]];
        lootNames[intConstants[118]] = stringTable[intConstants[133]];
        lootNames[intConstants[119]] = stringTable[intConstants[134]];
        lootNames[intConstants[120]] = stringTable[intConstants[135]];
        lootNames[intConstants[121]] = stringTable[intConstants[136]];
        lootNames[intConstants[122]] = stringTable[intConstants[137]];
        lootNames[intConstants[123]] = stringTable[intConstants[15]];
        lootNames[intConstants[124]] = stringTable[intConstants[138]];
        lootNames[intConstants[125]] = stringTable[intConstants[139]];
        lootNames[intConstants[126]] = stringTable[intConstants[140]];
        lootNames[intConstants[127]] = stringTable[intConstants[141]];
        lootNames[intConstants[128]] = stringTable[intConstants[142]];
        lootNames[intConstants[129]] = stringTable[intConstants[143]];
        lootNames[intConstants[130]] = stringTable[intConstants[144]];
        lootNames[intConstants[131]] = stringTable[intConstants[145]];
        lootNames[intConstants[132]] = stringTable[intConstants[146]];
        lootNames[intConstants[133]] = stringTable[intConstants[147]];
        lootNames[intConstants[134]] = stringTable[intConstants[148]];
        lootNames[intConstants[135]] = stringTable[intConstants[149]];
        lootNames[intConstants[136]] = stringTable[intConstants[150]];
        lootNames[intConstants[137]] = stringTable[intConstants[151]];
        lootItems = Arrays.asList(lootNames);

        itemValues = new ItemValueMap();

        excludedItems = Arrays.asList(
                stringTable[intConstants[152]],
                stringTable[intConstants[153]],
                stringTable[intConstants[154]]
        );
    }

    private static final List<String> excludedItems;

    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Inject
    public ItemLooter(ShamanHelper context, SquireShamanConfig config) {
        this.context = context;
        this.config = config;
    }

    public boolean isWorthAtLeast(Item item, TileItem fromTile) {
        return itemValues.get(item.getName()) * item.getQuantity()
                < itemValues.get(fromTile.getName()) * fromTile.getQuantity();
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decodeXor(String encrypted, String key) {
        String data = new String(Base64.getDecoder()
                .decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[1];

        for (char c : data.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(result);
    }

    private static String decryptWithHashedKey(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest
                    .getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], secretKey);
            byte[] encryptedBytes = Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(
                    Arrays.copyOf(
                            MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                            intConstants[9]
                    ), "DES"
            );
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], secretKey);
            byte[] raw = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(raw), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Optional<TileItem> findBestLoot() {
        return TileItems.getAll(tileItem ->
                context.getRoom().getArea().contains(tileItem.getWorldLocation())
                        && tileItem.getName() != null
                        && lootItems.contains(tileItem.getName())
        ).stream()
                .filter(tileItem -> isNull(NPCs.getNearest(npc ->
                        npc.getName().equals(stringTable[intConstants[0]])
                                && npc.getWorldArea().contains(tileItem)
                )))
                .filter(tileItem -> !isZero(config.alch() ? 1 : 0) || isZero(alchItems.contains(tileItem.getName()) ? 1 : 0))
                .max(Comparator.comparingInt((TileItem tileItem) -> Prices.getItemPrice(tileItem.getId()) * tileItem.getQuantity())
                        .thenComparingDouble(tileItem -> -tileItem.getWorldLocation().distanceToHypotenuse(Players.getLocal().getWorldLocation())));
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    public boolean isExcluded(TileItem item) {
        return excludedItems.contains(item.getName());
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Optional<Item> findLowestValueItem() {
        return Inventory.getAll(item ->
                item.getName() != null && itemValues.containsKey(item.getName())
        ).stream()
                .filter(item -> !item.getName().equals(stringTable[intConstants[1]]))
                .min(Comparator.comparingInt(item ->
                        itemValues.get(item.getName()) * item.getQuantity()));
    }
}
