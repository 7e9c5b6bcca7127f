/*
 * Reads an XML configuration stream in a single forward pass and stores what it finds in the
 * public fields of the instance. parseConfig drives one pull parser. Plain values come from the
 * text inside known tags. A start tag named PS, EX, PX, MW or EM hands the same parser to a
 * section method, which consumes events up to that section's own end tag and then returns, so the
 * outer loop resumes right after the section. The list fields keep growing across repeated
 * sections, whereas hashes and permissionCodes are replaced each time their section is read;
 * callers read the fields after parseConfig returns.
 */
package com.dalsalio.TrustDefender.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Config parser
 */
public class ConfigParser {

    /**
     * Logging tag shared by every log call in this class.
     */
    private final static String tag = Logger.tagFor(ConfigParser.class);

    /**
     * Parsed from the text of an O tag; stays 0 when no such tag is read.
     */
    public long startTime               = 0;

    /**
     * Parsed from the text of a D tag; stays 0 when no such tag is read.
     */
    public long duration                = 0;

    /**
     * Text of the w tag; stays empty until one is read.
     */
    public String webKey                = "";

    // list of package names
    public final ArrayList<String> packageNames = new ArrayList<>();

    // list of external URIs
    public final ArrayList<URI> externalUris = new ArrayList<>();

    // hashes read from the config
    @Nullable
    public HashSet<String> hashes       = null;

    /**
     * Text of the cpath tag.
     */
    public String configPath            = "";

    /**
     * Parsed from the Q tag with Integer.valueOf.
     */
    public int quality                  = 0;

    // codes of the permissions listed in the config
    @Nullable
    public short[] permissionCodes      = null;

    /**
     * Text of the N tag.
     */
    public String name              = "";

    /**
     * Text of the SN tag.
     */
    public String serialNumber      = "";

    /**
     * Text of the S tag.
     */
    public String signature         = "";

    // list of messages
    public final ArrayList<String> messages = new ArrayList<>();

    /**
     * parse messages which is a list of message
     */
    private void parseMessageSection(@Nonnull XmlPullParser parser)
            throws XmlPullParserException, IOException
    {
        // Holds the name of the most recent start tag so a text event can be attributed to it;
        // only text seen after an M tag becomes a message.
        String lastTagName = "";

        // Starts with next() because the parser is still positioned on the EM start tag that
        // caused this call.
        for(int eventType = parser.next();
                eventType != XmlPullParser.END_DOCUMENT;
                eventType = parser.next()) {

            switch(eventType) {

                case XmlPullParser.START_DOCUMENT:
                    continue;

                case XmlPullParser.START_TAG:
                    lastTagName = parser.getName();
                    continue;

                case XmlPullParser.END_TAG:
                    // Returning on the closing EM leaves the parser on that end tag, and the
                    // caller's loop then steps past it; closing M tags are ignored.
                    if(parser.getName().equals("EM")) {
                        return;
                    }

                    continue;

                case XmlPullParser.TEXT:
                    //Ensure it's inside the tag we care about
                    if(lastTagName != null && lastTagName.equals("M")) {
                        this.messages.add(parser.getText());
                    }

                    continue;

                default:
                    Logger.log(tag, "Found unexpected event type: " + eventType);
            }
        }
    }

    /**
     * parse external uris
     */
    private void parseExternalUriSection(@Nonnull XmlPullParser parser) throws XmlPullParserException, IOException {

        String lastTagName = "";

        for(int eventType = parser.next();
                eventType != XmlPullParser.END_DOCUMENT;
                eventType = parser.next()) {

            switch(eventType) {

                case XmlPullParser.START_DOCUMENT:
                    continue;

                case XmlPullParser.START_TAG:
                    lastTagName = parser.getName();
                    continue;

                case XmlPullParser.END_TAG:
                    // The closing EX ends the section and hands control back to parseConfig.
                    if(parser.getName().equals("EX")) {
                        return;
                    }

                    continue;

                case XmlPullParser.TEXT:
                    //Ensure it's inside the tag we care about
                    if(lastTagName != null && lastTagName.equals("E")) {
                        // Text that is not a valid URI is dropped, and parsing goes on with the
                        // next element.
                        try {
                            this.externalUris.add(new URI(parser.getText()));
                        } catch (URISyntaxException e) {
                            // just fail silently
                        }
                    }

                    continue;

                default:
                    Logger.log(tag, "Found unexpected event type: " + eventType);
            }
        }
    }

    /**
     * parse package names
     */
    private void parsePackageSection(@Nonnull XmlPullParser parser) throws XmlPullParserException, IOException {

        String lastTagName = "";

        for(int eventType = parser.next();
                eventType != XmlPullParser.END_DOCUMENT;
                eventType = parser.next()) {

            // Unlike the message and URI sections, this switch has no default branch, so other
            // event types pass without logging.
            switch(eventType) {

                case XmlPullParser.START_TAG:
                    lastTagName = parser.getName();
                    break;

                case XmlPullParser.END_TAG:
                    if(parser.getName().equals("PS")){
                        return;
                    }
                    break;

                case XmlPullParser.TEXT:
                    //Ensure it's inside the tag we care about
                    if(lastTagName != null && lastTagName.equals("P")) {
                        // Each P text is appended as it stands, so duplicate package names are
                        // kept.
                        this.packageNames.add(parser.getText());
                    }
                    break;
            }
        }
    }


    /**
     * Parse a list of possible hashes.
     */
    private void parseHashSection(@Nonnull XmlPullParser parser) throws XmlPullParserException, IOException {

        String lastTagName = "";

        int eventType = parser.next();
        // A fresh set replaces any earlier one, so only the last MW section read survives, and an
        // MW section with no H entries leaves an empty set rather than null.
        this.hashes = new HashSet<>();

        while(eventType != XmlPullParser.END_DOCUMENT) {

            switch(eventType) {
                case XmlPullParser.START_TAG:
                    lastTagName = parser.getName();
                    break;

                case XmlPullParser.END_TAG:
                    if(parser.getName().equals("MW")){
                        return;
                    }
                    break;

                case XmlPullParser.TEXT:
                    //Ensure it's inside the tag we care about
                    if(lastTagName != null && lastTagName.equals("H")) {
                        // The set holds each distinct hash once.
                        this.hashes.add(parser.getText());
                    }
                    break;
            }
            // Advances at the end of each pass, which gives the same order as the for loops in the
            // other sections.
            eventType = parser.next();
        }
    }

    /**
     * parse permission section
     */
    private void parsePermissionSection(@Nonnull XmlPullParser parser) throws XmlPullParserException, IOException {
        // Collects full permission names until the section ends, then encodes them all at once.
        ArrayList<String> permissions = new ArrayList<>();

        String lastTagName = "";

        for(int eventType = parser.next();
                eventType != XmlPullParser.END_DOCUMENT;
                eventType = parser.next()) {

            switch(eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;

                case XmlPullParser.START_TAG:
                    lastTagName = parser.getName();
                    break;

                case XmlPullParser.END_TAG:
                    if(parser.getName().equals("PX")){
                        // Encoding on the closing PX makes permissionCodes reflect only this
                        // section; a later PX section overwrites it.
                        this.permissionCodes = CodeHasher.getInstance().encode(permissions.toArray(new String[0]));
                        return;
                    }
                    break;

                case XmlPullParser.TEXT:
                    //Ensure it's inside the tag we care about
                    if(lastTagName != null && lastTagName.equals("P")) {
                        String permission = parser.getText();
                        // A name without a dot is treated as a short platform permission: CAMERA
                        // becomes android.permission.CAMERA, while a dotted name is kept
                        // unchanged.
                        if (permission.indexOf('.') < 0) {
                            permissions.add("android.permission." + permission);
                        } else {
                            permissions.add(permission);
                        }
                    }
                    break;

                default:
                    Logger.log(tag, "Found unexpected event type: " + eventType);
            }
        }

        // Reached only when the document ends before PX closes; whatever was collected is still
        // encoded.
        this.permissionCodes = CodeHasher.getInstance().encode(permissions.toArray(new String[0]));
    }

    /**
     * parse file config file. This method is designed to processes the XML stream in one pass
     */
    public final void parseConfig(@Nullable InputStream stream)
            throws java.io.InterruptedIOException
    {
        // A null stream leaves every field at its default value.
        if(stream == null) {
            return;
        }

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();

            parser.setInput(new InputStreamReader(stream));

            int eventType;
            // the tag of the node we're currently reading
            String lastTagName = null;

            // The loop starts from getEventType(), which is START_DOCUMENT; that event matches no
            // case and is skipped.
            for(eventType = parser.getEventType();
                    eventType != XmlPullParser.END_DOCUMENT;
                    eventType = parser.next()) {

                switch(eventType) {

                    case XmlPullParser.START_TAG:
                        // Section tags are dispatched to their own parsers, which consume
                        // everything up to the matching end tag, so tags inside a section are
                        // never seen by this loop.
                        if (parser.getName().equals("PS")) {
                            parsePackageSection(parser);
                        } else if (parser.getName().equals("EX")) {
                            parseExternalUriSection(parser);
                        } else if (parser.getName().equals("PX")) {
                            parsePermissionSection(parser);
                        } else if (parser.getName().equals("MW")) {
                            parseHashSection(parser);
                        } else if(parser.getName().equals("EM")) {
                            parseMessageSection(parser);
                        } else {
                            // Any other tag becomes the current tag so its text can be matched
                            // below; names that match nothing there are simply ignored.
                            lastTagName = parser.getName();
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // Clearing the name on every end tag keeps whitespace between elements
                        // from being assigned to the tag that just closed.
                        lastTagName = null;
                        break;

                    case XmlPullParser.TEXT:
                        //Ensure it's inside the tag we care about
                        if (lastTagName != null) {
                            if (lastTagName.equals("w")) {
                                this.webKey = parser.getText();
                            }
                            else if (lastTagName.equals("O")) {
                                // O and D must hold decimal longs; otherwise Long.valueOf throws
                                // NumberFormatException, which none of the catch blocks below
                                // handles, so it propagates out of parseConfig while fields set so
                                // far keep their values.
                                this.startTime = Long.valueOf(parser.getText());
                            }
                            else if (lastTagName.equals("D")) {
                                this.duration = Long.valueOf(parser.getText());
                            }
                            else if (lastTagName.equals("cpath")) {
                                this.configPath = parser.getText();
                            }
                            else if (lastTagName.equals("Q")) {
                                this.quality = Integer.valueOf(parser.getText());
                            }
                            else if (lastTagName.equals("N")) {
                                this.name = parser.getText();
                            }
                            else if (lastTagName.equals("S")) {
                                this.signature = parser.getText();
                            }
                            else if (lastTagName.equals("SN")) {
                                this.serialNumber = parser.getText();
                            }

                        }
                        break;
                }
            }
        } catch (java.io.InterruptedIOException e) {
            // Interruption is rethrown so the caller sees the cancellation; the original message
            // and cause are not carried over, and any other IOException is swallowed without a log
            // entry.
            throw new java.io.InterruptedIOException();
        } catch (IOException e) {
        } catch (XmlPullParserException e) {
            // Malformed XML is logged and ends parsing; fields read before the error keep their
            // values.
            Logger.logError(tag, "XML Parse Error", e);
        }
    }



}
