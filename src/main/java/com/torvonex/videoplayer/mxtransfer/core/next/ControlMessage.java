/*
 * Binary control protocol over Okio streams: each frame is the bytes 'm' and 'x', a 16-bit type
 * equal to a MessageType ordinal, then a type-specific payload. from() checks the header, reads
 * the type, lets MessageType create an empty message and has it fill itself through initFrom,
 * while write() emits the header and calls writeTo. Once a HelloMessage reports version 4 or
 * higher, the overloads taking it use VerifiedMessage, which embeds a complete inner frame plus a
 * MAC over its bytes. Any parse failure leaves from() as IllegalArgumentException.
 */
package com.torvonex.videoplayer.mxtransfer.core.next;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;
import unnamed.TransferUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * ControlMessage is base class of all message.
 */
public abstract class ControlMessage {
    /**
     * Accepts plain and verified frames alike; a VerifiedMessage is replaced by the inner message
     * it carries.
     */
    public static ControlMessage from(@NonNull BufferedSource source) throws IOException {
        // Check mx protocol header first.
        if (!TransferUtils.isMxHeader(source)) {
            // A bad header throws with no cause; anything thrown by the header check itself is not
            // converted, since it runs before the try.
            throw new IllegalArgumentException();
        }

        try {
            short type = source.readShort();
            // A type outside 0..8, including a negative short, throws
            // ArrayIndexOutOfBoundsException, which the catch turns into IllegalArgumentException.
            MessageType messageType = ControlMessage.MessageType.values()[type];
            ControlMessage message = messageType.createMessage();
            message.initFrom(source);
            if (message instanceof ControlMessage.VerifiedMessage) {
                ControlMessage.VerifiedMessage verifiedMessage =
                        (ControlMessage.VerifiedMessage) message;
                return verifiedMessage.getMessage();
            }
            return message;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Create message from wrapped source.
     */
    public static ControlMessage from(HelloMessage helloMessage, @NonNull BufferedSource source) throws IOException {
        // Below version 4 this defers to the single-argument from, which still unwraps a verified
        // frame if one arrives.
        if (helloMessage.getVersion() < 4) {
            // Peers before version 4 send messages that are not wrapped.
            return from(source);
        }

        if (!TransferUtils.isMxHeader(source)) {
            throw new IllegalArgumentException();
        }

        try {
            short type = source.readShort();
            MessageType messageType = ControlMessage.MessageType.values()[type];
            ControlMessage message = messageType.createMessage();
            message.initFrom(source);
            // From version 4 on, a plain frame is refused even when it parses.
            if (!(message instanceof ControlMessage.VerifiedMessage)) {
                throw new IllegalArgumentException("message should be wrapped.");
            }

            ControlMessage.VerifiedMessage verifiedMessage =
                    (ControlMessage.VerifiedMessage) message;
            return verifiedMessage.getMessage();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * All text payloads, the JSON and the hello uuid, are encoded and decoded in UTF-8 through
     * this.
     */
    public static Charset charset() {
        return Charset.forName("utf-8");
    }

    /**
     * A fresh default Gson on each call; by default it leaves null fields out of its JSON.
     */
    public static Gson gson() {
        return new GsonBuilder().create();
    }

    /**
     * Get message type corresponding to this message.
     *
     * @return one of MessageType's value.
     */
    public abstract int type();

    /**
     * Reads only the payload, since from() has already consumed header and type; it must read
     * exactly the fields writeTo writes, in the same order.
     */
    public abstract void initFrom(@NonNull BufferedSource packet)
            throws IOException, JSONException;

    /**
     * Writes only the payload; write() adds the header before and flushes after.
     */
    public abstract void writeTo(@NonNull BufferedSink packet) throws IOException;

    /**
     * Below version 4 this writes a plain frame, otherwise a VerifiedMessage wrapping this one,
     * matching what from(HelloMessage, BufferedSource) expects for the same version.
     */
    public void write(HelloMessage helloMessage, BufferedSink sink) throws IOException {
        if (helloMessage.getVersion() < 4) {
            write(sink);
            return;
        }

        ControlMessage.VerifiedMessage verifiedMessage = new ControlMessage.VerifiedMessage(this);
        verifiedMessage.write(sink);
    }

    /**
     * Okio writes the short big-endian; the flush pushes the whole frame out of Okio's buffer to
     * the underlying sink.
     */
    public void write(BufferedSink sink) throws IOException {
        sink.writeByte((int) 'm');
        sink.writeByte((int) 'x');
        sink.writeShort(type());
        writeTo(sink);
        sink.flush();
    }

    /**
     * The ordinal is the wire type number, from USER_INFO 0 to VERIFIED 8, so reordering or
     * inserting constants changes every type on the wire.
     */
    public enum MessageType {
        USER_INFO {
            @Override
            public ControlMessage createMessage() {
                return new UserInfoMessage();
            }
        },
        FILE_LIST {
            @Override
            public ControlMessage createMessage() {
                return new FileListMessage();
            }
        },
        CANCEL {
            @Override
            public ControlMessage createMessage() {
                return new CancelMessage();
            }
        },
        HEART_BEAT {
            @Override
            public ControlMessage createMessage() {
                return new HeartHeatMessage();
            }
        },
        HELLO {
            @Override
            public ControlMessage createMessage() {
                return new HelloMessage();
            }
        },

        PONG {
            @Override
            public ControlMessage createMessage() {
                return new PongMessage();
            }
        },
        ICON {
            @Override
            public ControlMessage createMessage() {
                return new IconMessage();
            }
        },
        CANCELALL {
            @Override
            public ControlMessage createMessage() {
                return new CancelAllMessage();
            }
        },
        VERIFIED {
            @Override
            public ControlMessage createMessage() {
                return new VerifiedMessage();
            }
        };

        /**
         * Returns an empty instance for initFrom to fill.
         */
        public abstract ControlMessage createMessage();
    }

    /**
     * UserInfoMessage includes following data:
     * <p>
     * int json length
     * json: {"name":...,"id":...}
     */
    public static class UserInfoMessage extends ControlMessage {
        public String id;
        public String name;

        public UserInfoMessage() {

        }

        /**
         * @param name the user name.
         * @param id   the id.
         */
        public UserInfoMessage(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public int type() {
            return MessageType.USER_INFO.ordinal();
        }

        @Override
        public void initFrom(@NonNull BufferedSource packet) throws IOException, JSONException {
            // The prefix counts UTF-8 bytes, not characters, so a name with multibyte characters
            // gives a length above the string's length.
            int jsonLength = packet.readInt();
            byte[] jsonBytes = packet.readByteArray(jsonLength);
            String json = new String(jsonBytes, charset());
            JSONObject jsonObject = new JSONObject(json);
            // getString throws JSONException for a missing key, and Gson omits null fields by
            // default, so both fields need values before sending.
            name = jsonObject.getString("name");
            id = jsonObject.getString("id");
        }

        @Override
        public void writeTo(@NonNull BufferedSink packet) throws IOException {
            // Gson writes this object's fields, id and name, as one JSON object, which is the
            // shape initFrom reads.
            String json = gson().toJson(this);
            byte[] jsonByte = json.getBytes(charset());
            packet.writeInt(jsonByte.length);
            packet.write(jsonByte);
        }
    }

    /**
     * FileListMessage includes following data:
     * <p>
     * short cell count
     * for each cell: int json length, json of the cell
     */
    public static class FileListMessage extends ControlMessage {
        public List<FileCell> fileCellList = new ArrayList<>();

        public List<FileCell> getFileCellList() {
            return fileCellList;
        }

        public void setFileCellList(List<FileCell> fileCellList) {
            this.fileCellList = fileCellList;
        }

        @Override
        public int type() {
            return MessageType.FILE_LIST.ordinal();
        }

        @Override
        public void initFrom(@NonNull BufferedSource packet) throws IOException {
            // The cell count is a signed 16-bit value read before any cell.
            short cellSize = packet.readShort();
            for (int i = 0; i < cellSize; i++) {
                int jsonLength = packet.readInt();
                byte[] jsonBytes = packet.readByteArray(jsonLength);
                String json = new String(jsonBytes, charset());
                // Gson fills a new FileCell by field name, so renaming FileCell fields changes the
                // JSON on the wire.
                Object parsed = gson().fromJson(json, (Type) FileCell.class);
                FileCell cell = (FileCell) FileCell.class.cast(parsed);
                // Cells are added to the existing list, so a reused instance keeps cells from
                // earlier reads.
                fileCellList.add(cell);
            }
        }

        @Override
        public void writeTo(@NonNull BufferedSink packet) throws IOException {
            packet.writeShort(fileCellList.size());
            for (FileCell cell : fileCellList) {
                String json = gson().toJson(cell);
                byte[] jsonByte = json.getBytes(charset());
                packet.writeInt(jsonByte.length);
                packet.write(jsonByte);
            }
        }

        /**
         * Each cell travels as JSON inside FileListMessage and as a Parcel between Android
         * components; the Parcel constructor and writeToParcel must use the same field order:
         * name, hash, iconUrl, type, size, suffix, id, packageName.
         */
        public static class FileCell implements Parcelable {
            public String hash;
            public String name;
            public String iconUrl;
            public long size;
            public int type;
            public String suffix;
            public int id;

            public String packageName;

            public FileCell() {
            }

            public FileCell(Parcel in) {
                name = in.readString();
                hash = in.readString();
                iconUrl = in.readString();
                type = in.readInt();
                size = in.readLong();
                suffix = in.readString();
                id = in.readInt();
                packageName = in.readString();
            }

            /**
             * Parcelable needs this static creator to rebuild single cells and arrays of them from
             * a Parcel.
             */
            public static final Creator<FileCell> CREATOR = new Creator<FileCell>() {
                @Override
                public FileCell createFromParcel(Parcel in) {
                    return new FileCell(in);
                }

                @Override
                public FileCell[] newArray(int size) {
                    return new FileCell[size];
                }
            };

            public String getHash() {
                return hash;
            }

            public String getName() {
                return name;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public int getType() {
                return type;
            }

            public long getSize() {
                return size;
            }

            public String getSuffix() {
                return suffix;
            }

            public int getId() {
                return id;
            }

            public void setName(String name) {
                this.name = name;
            }


            public void setHash(String hash) {
                this.hash = hash;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setSize(long size) {
                this.size = size;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setSuffix(String suffix) {
                this.suffix = suffix;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public String getPackageName() {
                return packageName;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeString(hash);
                dest.writeString(iconUrl);
                dest.writeInt(type);
                dest.writeLong(size);
                dest.writeString(suffix);
                dest.writeInt(id);
                dest.writeString(packageName);
            }
        }

        public static String iconToString(Drawable drawable) {
            return "";
        }
    }

    /**
     * CancelAllMessage indicates cancel all of task from client
     */
    public static class CancelAllMessage extends CancelMessage {
        @Override
        public int type() {
            return MessageType.CANCELALL.ordinal();
        }

        /**
         * The id inherited from CancelMessage is neither written nor read, so the frame is header
         * and type only, and id stays 0 on the receiver.
         */
        @Override
        public void initFrom(@NonNull BufferedSource packet) throws IOException {
        }

        @Override
        public void writeTo(@NonNull BufferedSink packet) throws IOException {
        }
    }

    /**
     * CancelMessage indicates cancel task from client
     */
    public static class CancelMessage extends ControlMessage {
        public int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public int type() {
            return MessageType.CANCEL.ordinal();
        }

        @Override
        public void initFrom(@NonNull BufferedSource packet) throws IOException {
            // A single big-endian int is the whole payload.
            id = packet.readInt();
        }

        @Override
        public void writeTo(@NonNull BufferedSink packet) throws IOException {
            packet.writeInt(id);
        }
    }

    /**
     * HeartHeatMessage carries no data besides its type.
     */
    public static class HeartHeatMessage extends ControlMessage {
        @Override
        public int type() {
            return MessageType.HEART_BEAT.ordinal();
        }

        /**
         * Heartbeats have an empty payload; the type alone carries the meaning.
         */
        @Override
        public void initFrom(@NonNull BufferedSource packet) throws IOException {
        }

        @Override
        public void writeTo(@NonNull BufferedSink packet) throws IOException {
        }
    }

    /**
     * HelloMessage includes following data:
     * <p>
     * short type
     * int version
     * short uuid length
     * uuid bytes
     */
    public static class HelloMessage extends ControlMessage {
        public int type;

        // From version 4 on, messages are wrapped in VerifiedMessage.
        public int version;

        public String uuid;

        public int getType() {
            return type;
        }

        public String getUuid() {
            return uuid;
        }

        public int getVersion() {
            return version;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        @Override
        public int type() {
            return MessageType.HELLO.ordinal();
        }

        @Override
        public void initFrom(@NonNull BufferedSource packet) throws IOException {
            // Field order is type as a short, version as an int, then the uuid's UTF-8 byte count
            // as a short and the bytes; e.g. a 36-character ASCII uuid is sent as 36 followed by
            // 36 bytes.
            type = packet.readShort();
            version = packet.readInt();
            int length = packet.readShort();
            byte[] bits = packet.readByteArray(length);
            uuid = new String(bits, charset());
        }

        @Override
        public void writeTo(@NonNull BufferedSink packet) throws IOException {
            packet.writeShort(type);
            packet.writeInt(version);
            // uuid must be set, or getBytes throws NullPointerException.
            byte[] bits = uuid.getBytes(charset());
            packet.writeShort(bits.length);
            packet.write(bits);
        }
    }

    /**
     * PongMessage includes following data:
     * <p>
     * short received message type
     * the carried control message
     */
    public static class PongMessage extends ControlMessage {
        public int receivedType;
        public ControlMessage message;

        public PongMessage() {

        }

        public PongMessage(int receivedType) {
            this.receivedType = receivedType;
        }

        public ControlMessage getMessage() {
            return message;
        }

        public int getReceivedType() {
            return receivedType;
        }

        public void setMessage(ControlMessage message) {
            this.message = message;
        }

        public void setReceivedType(int receivedType) {
            this.receivedType = receivedType;
        }

        @Override
        public int type() {
            return MessageType.PONG.ordinal();
        }

        @Override
        public void initFrom(@NonNull BufferedSource packet) throws IOException {
            // The nested frame has its own 'mx' header and type and is read through from(), which
            // also unwraps a verified nested frame.
            receivedType = packet.readShort();
            message = ControlMessage.from(packet);
        }

        @Override
        public void writeTo(@NonNull BufferedSink packet) throws IOException {
            packet.writeShort(receivedType);
            // write() flushes the shared sink after the nested frame; message must be set, or this
            // throws NullPointerException.
            message.write(packet);
        }
    }

    /**
     * IconMessage includes following datas:
     * -
     * 1 byte icon type
     * int  icon file id
     * int  icon data length.
     * icon data;
     */
    public static class IconMessage extends ControlMessage {
        public byte iconType;
        public byte[] icon;
        public int fileId;

        public int getFileId() {
            return fileId;
        }

        public byte[] getIcon() {
            return icon;
        }

        public byte getIconType() {
            return iconType;
        }

        public void setFileId(int fileId) {
            this.fileId = fileId;
        }

        public void setIcon(byte[] icon) {
            this.icon = icon;
        }

        public void setIconType(int iconType) {
            this.iconType = (byte) iconType;
        }

        @Override
        public int type() {
            return MessageType.ICON.ordinal();
        }

        @Override
        public void initFrom(@NonNull BufferedSource packet) throws IOException {
            iconType = packet.readByte();
            fileId = packet.readInt();
            int length = packet.readInt();
            // A zero length maps to a null icon, and writeTo sends 0 for both null and empty
            // arrays, so an empty array arrives as null.
            if (length != 0) {
                icon = packet.readByteArray(length);
            } else {
                icon = null;
            }
        }

        @Override
        public void writeTo(@NonNull BufferedSink packet) throws IOException {
            // Only one byte is sent; setIconType keeps the low 8 bits of its int, e.g. 257 is
            // stored as 1.
            packet.writeByte(iconType);
            packet.writeInt(fileId);

            if (icon != null && icon.length > 0) {
                packet.writeInt(icon.length);
                packet.write(icon);
            } else {
                packet.writeInt(0);
            }
        }
    }

    /**
     * VerifiedMessage wraps a message together with a MAC to check data integrity.
     */
    public static class VerifiedMessage extends ControlMessage {
        /**
         * Inner type as the sender wrote it; initFrom parses the inner message from the embedded
         * frame's own header, not from this field.
         */
        public int messageType;
        public ControlMessage message;

        public VerifiedMessage() {

        }

        public VerifiedMessage(ControlMessage message) {
            this.message = message;
            this.messageType = message.type();
        }

        public ControlMessage getMessage() {
            return message;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessage(ControlMessage message) {
            this.message = message;
        }

        public void setMessageType(int type) {
            this.messageType = type;
        }

        @Override
        public int type() {
            return MessageType.VERIFIED.ordinal();
        }

        @Override
        public void initFrom(@NonNull BufferedSource packet) throws IOException {
            // Layout: inner type as a short, an int length and the inner frame bytes, then an int
            // length and the MAC bytes.
            messageType = packet.readShort();
            int messageLength = packet.readInt();
            byte[] messageBytes = packet.readByteArray(messageLength);

            int macLength = packet.readInt();
            byte[] macBytes = packet.readByteArray(macLength);

            // The key comes from the received message bytes through the same generateKey that
            // writeTo uses, so the MAC agrees only when both sides hold identical bytes.
            byte[] key = generateKey(messageBytes);
            try {
                byte[] generateMac = TransferUtils.hmacSha1(messageBytes, key);
                // A mismatch throws RuntimeException, which the catch rewraps as IOException;
                // from() then wraps that again, so callers see IllegalArgumentException with an
                // IOException cause.
                if (!check(macBytes, generateMac)) {
                    throw new RuntimeException("message broken.");
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new IOException(e);
            }

            // Only after the MAC matches is the inner frame parsed, from an in-memory copy of its
            // bytes.
            Source source = Okio.source(new ByteArrayInputStream(messageBytes));
            BufferedSource protocolReader = Okio.buffer(source);
            message = ControlMessage.from(protocolReader);
        }

        @Override
        @SneakyThrows
        public void writeTo(@NonNull BufferedSink packet) throws IOException {
            packet.writeShort(messageType);

            // The inner message, header included, is written to memory first so its length and MAC
            // are known before anything reaches the packet.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Sink sink = Okio.sink(baos);
            BufferedSink protocolWriter = Okio.buffer(sink);
            message.write(protocolWriter);
            // close flushes Okio's buffer into baos before its bytes are taken.
            protocolWriter.close();

            byte[] messageBytes = baos.toByteArray();
            packet.writeInt(messageBytes.length);
            packet.write(messageBytes);

            byte[] key = generateKey(messageBytes);
            try {
                byte[] mac = TransferUtils.hmacSha1(messageBytes, key);
                packet.writeInt(mac.length);
                packet.write(mac);
            } catch (Exception e) {
                e.printStackTrace();
                throw new IOException(e);
            }
        }

        /**
         * Builds a 32-byte key from the seed: a seed over 32 bytes gives its first 32 bytes, and a
         * shorter or equal seed fills the start while the rest keeps the values 0, 1, 2 and on;
         * e.g. a 5-byte seed gives seed[0..4] followed by 5, 6, ..., 31.
         */
        private byte[] generateKey(byte[] seed) {
            int maxSize = 32; // 2*16
            byte[] key = new byte[maxSize];
            int sysSize = seed.length;

            boolean isKeyLarge;
            // The assignment inside the test records whether the seed exceeds 32 bytes, and skips
            // the fill in that case, because the copy then overwrites all 32 bytes.
            if (!(isKeyLarge = (sysSize > maxSize))) {
                for (int i = 0; i < maxSize; i++) {
                    key[i] = (byte) i;
                }
            }

            int resultSize = isKeyLarge ? maxSize : sysSize;
            System.arraycopy(seed, 0, key, 0, resultSize);

            return key;
        }

        /**
         * True only when lengths match and every byte agrees; the loop returns at the first byte
         * that differs.
         */
        private boolean check(byte[] macBytes, byte[] generateMac) {
            if (macBytes.length != generateMac.length) {
                return false;
            }

            for (int i = 0; i < macBytes.length; i++) {
                if (macBytes[i] != generateMac[i]) {
                    return false;
                }
            }

            return true;
        }
    }
}
