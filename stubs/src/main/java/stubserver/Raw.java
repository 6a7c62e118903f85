// Stand-in for the app's server: a body sent as it is, outside the envelope.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class Raw {
    public final String contentType;
    public final byte[] bytes;
    /** Set on a redirect (307) to this address. */
    public String location;

    public Raw(String contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }

    public static Raw redirect(String location) {
        Raw raw = new Raw("text/plain", new byte[0]);
        raw.location = location;
        return raw;
    }

    public static Raw text(String contentType, String text) {
        return new Raw(contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    /** A small one-colour PNG, the colour taken from the name so different photos differ. */
    public static Raw png(String name) throws IOException {
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Raw("image/png", out.toByteArray());
    }
}
