/*
 * Rewrites a built resource archive in place so that app resource IDs carry package byte 0x70
 * instead of 0x7f, and then patches the R.java sources the same way. main reads each zip entry
 * into memory. It sends resources.arsc to arsc, which walks package chunks through pkg and their
 * type chunks through type, and it sends .xml entries to xml. All of these edit the little-endian
 * buffer in place through ref and value. The zip is written over the input only after every entry
 * has been copied, so a failure midway leaves the file unchanged.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Build step: Debian's aapt (Android 10) always gives the app package id 0x7f. The hand-written R
 * classes of the project use 0x70, so this rewrites the built package and the generated R.java
 * files as aapt2's --package-id 0x70 would. Usage: java PackageId.java resources.ap_ rDir
 */
public class PackageId {
    static final int FROM = 0x7f, TO = 0x70;

    public static void main(String[] args) throws IOException {
        Path apk = Paths.get(args[0]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipFile zip = new ZipFile(apk.toFile()); ZipOutputStream zos = new ZipOutputStream(out)) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry in = e.nextElement();
                // The ByteBuffer wraps this array, so the edits made by arsc and xml land in data,
                // which is what gets written out.
                byte[] data = zip.getInputStream(in).readAllBytes();
                String name = in.getName();
                if (name.equals("resources.arsc")) {
                    arsc(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
                } else if (name.endsWith(".xml")) {
                    xml(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
                }
                ZipEntry o = new ZipEntry(name);
                // ZipOutputStream needs the size, compressed size and CRC before writing a STORED
                // entry. Deflated entries have these computed for them.
                if (in.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setMethod(ZipEntry.STORED);
                    o.setSize(data.length);
                    o.setCompressedSize(data.length);
                    o.setCrc(crc.getValue());
                }
                zos.putNextEntry(o);
                zos.write(data);
                zos.closeEntry();
            }
        }
        Files.write(apk, out.toByteArray());
        try (Stream<Path> files = Files.walk(Paths.get(args[1]))) {
            // The cast lets a for-each loop consume the stream's iterator.
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith("R.java"))::iterator) {
                String s = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
                // For example, 0x7f0a0012 becomes 0x700a0012. Only lowercase hex literals are
                // matched.
                Files.write(p, s.replaceAll("0x7f([0-9a-f]{6})", "0x70$1").getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static void ref(ByteBuffer b, int pos) {
        int v = b.getInt(pos);
        // Only the top byte is compared, so 0x7f020005 becomes 0x70020005, while a framework ID
        // such as 0x01010000 stays as it is.
        if ((v >>> 24) == FROM) b.putInt(pos, (v & 0x00ffffff) | (TO << 24));
    }

    /** A Res_value at pos: size(2) res0(1) dataType(1) data(4); references and attributes only. */
    static void value(ByteBuffer b, int pos) {
        int type = b.get(pos + 3) & 0xff;
        if (type == 0x01 || type == 0x02) ref(b, pos + 4);
    }

    static void arsc(ByteBuffer b) {
        int headerSize = b.getShort(2) & 0xffff;
        int end = b.getInt(4);
        // Every chunk starts with type(2), headerSize(2) and size(4), so adding each chunk's size
        // steps to the next one.
        for (int pos = headerSize; pos < end; pos += b.getInt(pos + 4)) {
            if ((b.getShort(pos) & 0xffff) == 0x0200) pkg(b, pos);
        }
    }

    static void pkg(ByteBuffer b, int start) {
        // The package id is the first field after the 8-byte chunk header.
        if (b.getInt(start + 8) == FROM) b.putInt(start + 8, TO);
        int end = start + b.getInt(start + 4);
        for (int pos = start + (b.getShort(start + 2) & 0xffff); pos < end; pos += b.getInt(pos + 4)) {
            // Only type chunks (0x0201) hold values. Type-spec and string-pool chunks are stepped
            // over.
            if ((b.getShort(pos) & 0xffff) == 0x0201) type(b, pos);
        }
    }

    static void type(ByteBuffer b, int start) {
        int header = b.getShort(start + 2) & 0xffff;
        int count = b.getInt(start + 12);
        int entries = start + b.getInt(start + 16);
        for (int i = 0; i < count; i++) {
            int off = b.getInt(start + header + 4 * i);
            // An offset of -1 means the type has no entry for that index in this configuration.
            if (off == -1) continue;
            int e = entries + off;
            int size = b.getShort(e) & 0xffff;
            int flags = b.getShort(e + 2) & 0xffff;
            // A map entry holds a parent reference at +8 and a count at +12. It is followed by
            // count items of 12 bytes, each a name reference and an 8-byte Res_value.
            if ((flags & 0x0001) != 0) {
                ref(b, e + 8);
                int n = b.getInt(e + 12);
                for (int m = 0, p = e + size; m < n; m++, p += 12) {
                    ref(b, p);
                    value(b, p + 4);
                }
            } else {
                value(b, e + size);
            }
        }
    }

    static void xml(ByteBuffer b) {
        // Binary XML starts with chunk type 0x0003. Any other .xml entry is left as it is.
        if (b.capacity() < 8 || (b.getShort(0) & 0xffff) != 0x0003) return;
        int end = b.getInt(4);
        for (int pos = b.getShort(2) & 0xffff; pos < end; pos += b.getInt(pos + 4)) {
            int type = b.getShort(pos) & 0xffff;
            if (type == 0x0180) {
                // The resource map is a plain array of attribute IDs after its 8-byte header.
                for (int p = pos + 8; p < pos + b.getInt(pos + 4); p += 4) ref(b, p);
            } else if (type == 0x0102) {
                int ext = pos + (b.getShort(pos + 2) & 0xffff);
                int attrStart = b.getShort(ext + 8) & 0xffff;
                int attrSize = b.getShort(ext + 10) & 0xffff;
                int attrCount = b.getShort(ext + 12) & 0xffff;
                // Each attribute's typed value sits 12 bytes in, after the namespace, name and
                // raw-value indices.
                for (int i = 0; i < attrCount; i++) value(b, ext + attrStart + i * attrSize + 12);
            }
        }
    }
}
