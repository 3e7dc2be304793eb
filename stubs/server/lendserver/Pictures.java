// Stand-in for the lending platform's server: the pictures it serves. Image captchas are real PNGs
// holding their code (digits drawn from a built-in 5x7 pattern, so no fonts are needed; headless),
// and the splash, banner, gift and avatar pictures are plain coloured placeholders.
package lendserver;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

final class Pictures {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static final String[][] DIGITS = {
            {"01110", "10001", "10011", "10101", "11001", "10001", "01110"},
            {"00100", "01100", "00100", "00100", "00100", "00100", "01110"},
            {"01110", "10001", "00001", "00010", "00100", "01000", "11111"},
            {"11111", "00010", "00100", "00010", "00001", "10001", "01110"},
            {"00010", "00110", "01010", "10010", "11111", "00010", "00010"},
            {"11111", "10000", "11110", "00001", "00001", "10001", "01110"},
            {"00110", "01000", "10000", "11110", "10001", "10001", "01110"},
            {"11111", "00001", "00010", "00100", "01000", "01000", "01000"},
            {"01110", "10001", "10001", "01110", "10001", "10001", "01110"},
            {"01110", "10001", "10001", "01111", "00001", "00010", "01100"},
    };

    private Pictures() {
    }

    /** A 150x50 PNG showing the digits of code among noise lines and dots. */
    static byte[] captcha(String code) throws IOException {
        Random rnd = new Random();
        BufferedImage img = new BufferedImage(150, 50, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(245, 245, 240));
        g.fillRect(0, 0, 150, 50);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(150 + rnd.nextInt(80), 150 + rnd.nextInt(80), 150 + rnd.nextInt(80)));
            g.setStroke(new BasicStroke(1 + rnd.nextInt(2)));
            g.drawLine(rnd.nextInt(150), rnd.nextInt(50), rnd.nextInt(150), rnd.nextInt(50));
        }
        int cell = 3;
        for (int i = 0; i < code.length(); i++) {
            String[] rows = DIGITS[code.charAt(i) - '0'];
            int x0 = 8 + i * 23 + rnd.nextInt(4);
            int y0 = 8 + rnd.nextInt(14);
            g.setColor(new Color(rnd.nextInt(110), rnd.nextInt(110), rnd.nextInt(110)));
            for (int r = 0; r < rows.length; r++) {
                for (int c = 0; c < rows[r].length(); c++) {
                    if (rows[r].charAt(c) == '1') {
                        g.fillRect(x0 + c * (cell + 1), y0 + r * cell, cell + 1, cell);
                    }
                }
            }
        }
        for (int i = 0; i < 120; i++) {
            img.setRGB(rnd.nextInt(150), rnd.nextInt(50), rnd.nextInt(0xffffff));
        }
        g.dispose();
        return png(img);
    }

    /** A placeholder picture whose colour follows its name (splash, banners, gift, avatars). */
    static byte[] placeholder(String name) throws IOException {
        int h = name.hashCode();
        BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x40 + (h & 0x7f), 0x40 + ((h >> 8) & 0x7f), 0x40 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, 320, 160);
        g.setColor(new Color(255, 255, 255, 90));
        g.fillOval(200, -40, 180, 180);
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
