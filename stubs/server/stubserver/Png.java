// Part of the stand-in backend (see StubServer): draws the small PNG images it serves (good pictures, captcha codes).
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class Png {

    /** 5x7 digits, one hex byte a row, low five bits used. */
    private static final String DIGITS =
            "0E11131519110E" + "040C040404040E" + "0E11010204081F" + "1F02040201110E"
            + "02060A121F0202" + "1F101E0101110E" + "0608101E11110E" + "1F010204080808"
            + "0E11110E11110E" + "0E11110F01020C";

    /** A square of one colour taken from the name, so each picture looks different. */
    static byte[] picture(String name) {
        int w = 64;
        int color = name.hashCode() & 0x7F7F7F | 0x404040;
        int[] px = new int[w * w];
        for (int i = 0; i < px.length; i++) px[i] = (i / w + i % w) % 16 < 2 ? 0xFFFFFF : color;
        return encode(w, w, px);
    }

    /** The digits of a captcha code on a light ground with a few noise lines. */
    static byte[] captcha(String code) {
        int scale = 4, w = code.length() * 6 * scale + scale * 2, h = 9 * scale;
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, 0xF0F0F0);
        Random r = new Random(code.hashCode());
        for (int c = 0; c < code.length(); c++) {
            int d = code.charAt(c) - '0';
            for (int row = 0; row < 7; row++) {
                int bits = Integer.parseInt(DIGITS.substring(d * 14 + row * 2, d * 14 + row * 2 + 2), 16);
                for (int col = 0; col < 5; col++) {
                    if ((bits >> (4 - col) & 1) == 0) continue;
                    for (int y = 0; y < scale; y++)
                        for (int x = 0; x < scale; x++)
                            px[(scale + row * scale + y) * w + scale + (c * 6 + col) * scale + x] = 0x203060;
                }
            }
        }
        for (int l = 0; l < 3; l++) {
            int y = r.nextInt(h);
            for (int x = 0; x < w; x++) px[Math.min(h - 1, Math.max(0, y + (x / 20) % 3 - 1)) * w + x] = 0x9090C0;
        }
        return encode(w, h, px);
    }

    static byte[] encode(int w, int h, int[] rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int p = rgb[y * w + x];
                    z.write(p >> 16 & 0xFF);
                    z.write(p >> 8 & 0xFF);
                    z.write(p & 0xFF);
                }
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(out);
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream i = new DataOutputStream(ihdr);
            i.writeInt(w);
            i.writeInt(h);
            i.write(new byte[]{8, 2, 0, 0, 0});
            chunk(o, "IHDR", ihdr.toByteArray());
            chunk(o, "IDAT", raw.toByteArray());
            chunk(o, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        o.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }
}
