package com.solrenor.rtq.comm.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.GregorianCalendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.google.common.primitives.UnsignedLong;
import com.solrenor.rtq.comm.RTQDFConstants;

public class UtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void zipRoundTripsStringsBytesAndFiles() throws Exception {
		String compressed = ZipUtils.compressString("hello world");
		assertFalse("hello world".equals(compressed));
		assertEquals("hello world", ZipUtils.decompressString(compressed));
		String text = "caf\u00e9 \u9577\u548c\nline two";
		assertEquals(text, ZipUtils.decompressString(ZipUtils.compressString(text)));

		byte[] bytes = "\u001E1\u001F10.5".getBytes(StandardCharsets.UTF_8);
		assertArrayEquals(bytes, ZipUtils.decompressBytes(ZipUtils.compressBytes(bytes)));

		File file = folder.newFile("quotes.txt");
		Files.write(file.toPath(), bytes);
		ZipUtils.compressData(file.getPath());
		assertTrue(file.delete());
		ZipUtils.decompressData(file.getPath() + ".zip");
		assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));

		File moved = new File(folder.newFolder("moved"), "quotes.txt.zip");
		assertTrue(new File(file.getPath() + ".zip").renameTo(moved));
		assertTrue(file.delete());
		ZipUtils.decompressData(moved.getPath());
		assertFalse(file.exists());
		assertArrayEquals(bytes, Files.readAllBytes(new File(moved.getParentFile(), "quotes.txt").toPath()));
	}

	@Test
	public void binaryReadersAndWritersKeepByteOrder() {
		byte[] le = new byte[8];
		BinaryDataUtil.writeIntLE(le, 0x12345678, 0);
		assertEquals(0x5678, BinaryDataUtil.getUnsignShortLE(le, 0));
		assertEquals(0x5678, BinaryDataUtil.readUnsignedShort(le, 0));
		assertEquals(0x12345678L, BinaryDataUtil.getUnsignIntLE(le, 0));
		BinaryDataUtil.writeIntLE(le, -1, 4);
		assertEquals(4294967295L, BinaryDataUtil.getUnsignIntLE(le, 4));
		assertEquals(-2, BinaryDataUtil.readShortFromLittleEndianRange(new byte[] { (byte) 0xFE, (byte) 0xFF }));

		BinaryDataUtil.writeLongLE(le, 0x0102030405060708L, 0);
		assertEquals(0x0102030405060708L, BinaryDataUtil.getUnsignLongLE(le, 0).longValue());
		BinaryDataUtil.writeUnsignLongLE(le, UnsignedLong.MAX_VALUE, 0);
		assertEquals(UnsignedLong.MAX_VALUE, BinaryDataUtil.getUnsignLongLE(le, 0));

		byte[] be = { 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 2, 'A', 'B' };
		assertEquals(256, BinaryDataUtil.getInt(be, 0));
		assertEquals(2L, BinaryDataUtil.getLong(be, 4));
		assertEquals("AB", BinaryDataUtil.getASCII(be, 12, 2));
		assertEquals(255, BinaryDataUtil.toUnsignedByte((byte) -1));
		assertEquals(4294967295L, BinaryDataUtil.toUnsignedInt(-1));
	}

	@Test
	public void scaledDecimalsAndNullMarkers() {
		assertEquals(123.45, BinaryDataUtil.toDouble(12345, 2), 1e-9);
		assertEquals(12345.0, BinaryDataUtil.toDouble(12345L, 0), 1e-9);
		assertEquals(0.0, BinaryDataUtil.toDouble(Long.MIN_VALUE, 2), 1e-9);
		assertEquals(123.45f, BinaryDataUtil.toFloat(12345, 2), 1e-4);
		assertEquals(new BigDecimal("123.45"), BinaryDataUtil.toBigDecimal(12345, 2));
		assertEquals(new BigDecimal("12345"), BinaryDataUtil.toBigDecimal(12345L, 0));
		assertNull(BinaryDataUtil.toDoubleWithNull(Long.MIN_VALUE, 3));
		assertEquals(Double.valueOf(1.5), BinaryDataUtil.toDoubleWithNull(15L, 1));
		assertNull(BinaryDataUtil.isNull(Long.MIN_VALUE));
		try {
			BinaryDataUtil.toBigDecimal(1, -1);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("decimal digits can not be negative.", e.getMessage());
		}
	}

	@Test
	public void dfUtilPadsFormatsCalendarsAndPatchesFields() {
		assertEquals("00042", RTQDFUtil.PaddingInt(42, 5));
		assertEquals("0000000000", RTQDFUtil.PaddingInt(0));
		assertEquals("12345", RTQDFUtil.PaddingInt(12345, 2));
		assertEquals("  7", RTQDFUtil.paddingLong(7L, 3, ' '));

		GregorianCalendar calendar = RTQDFUtil.getCalendar("202612312359");
		RTQDFUtil.addCalendar(calendar, 4, 1);
		assertEquals("20270101000000", RTQDFUtil.getCalendarString(calendar, 5));
		assertEquals("20270101", RTQDFUtil.getCalendarString(RTQDFUtil.getCalendar("20270101"), 2));
		assertNull(RTQDFUtil.getCalendar("2027"));
		assertNull(RTQDFUtil.getCalendarString(calendar, 6));
		assertEquals(0L, RTQDFUtil.calSleepTime("20000101"));
		assertEquals("SmartStringTokenizer", RTQDFUtil.getShortClassName(SmartStringTokenizer.class.getName()));

		String us = RTQDFConstants.strUS, rs = RTQDFConstants.strRS;
		String msg = "1" + us + "a" + rs + "2" + us + "b" + rs;
		assertEquals("1" + us + "a" + rs + "2" + us + "XY" + rs, RTQDFUtil.patchValue(msg, 2, "XY"));
		assertNull(RTQDFUtil.patchValue(msg, 3, "XY"));
		assertEquals("21" + us + "x" + rs + "1" + us + "XY" + rs, RTQDFUtil.patchValue("21" + us + "x" + rs + "1" + us + "a" + rs, 1, "XY"));

		assertEquals("\u0000A", RTQDFUtil.convertFromUTF("A", "UTF-16BE"));
		assertEquals("abc", RTQDFUtil.convertToUTF("abc", "US-ASCII"));
		assertNull(RTQDFUtil.convertFromUTF("abc", "no-such-charset"));
	}

	@Test
	public void tokenizerAndSignedNumbers() {
		SmartStringTokenizer tokens = new SmartStringTokenizer("a::b::::c", "::");
		assertEquals(4, tokens.countTokens());
		assertEquals("a", tokens.nextToken());
		assertEquals("b", tokens.nextToken());
		assertNull(tokens.nextToken());
		assertEquals("c", tokens.nextToken());
		assertFalse(tokens.hasMoreTokens());

		SmartStringTokenizer withDelims = new SmartStringTokenizer("a\tb", "\t", true);
		assertEquals("a\t", withDelims.nextToken());

		assertEquals(5, SignedNumber.parseInt("+5"));
		assertEquals(-5, SignedNumber.parseInt("-5"));
		assertEquals(0, SignedNumber.parseInt("x"));
		assertEquals(1.5f, SignedNumber.parseFloat("+1.5"), 0f);
		assertEquals(-2.25, SignedNumber.parseDouble("-2.25"), 0);
	}

	@Test
	public void indexMappingLooksUpAndReloads() throws Exception {
		RTQIndexMappingHelper shared = RTQIndexMappingHelper.getInstance();
		assertEquals("HSI", shared.getValue(".HSI", RTQIndexMappingHelper.ENG_SHORT_NAME));
		assertEquals("", shared.getValue(".UNKNOWN", RTQIndexMappingHelper.GB_SHORT_NAME));
		assertArrayEquals(new String[] { "", "", "", "", "", "" }, shared.getValue(".UNKNOWN"));
		try {
			shared.getValue(".HSI", 6);
			fail();
		} catch (IndexOutOfBoundsException e) {
		}

		File file = folder.newFile("names.def");
		Files.write(file.toPath(), "A|Alpha||a\nB|Beta\n".getBytes(StandardCharsets.UTF_8));
		RTQIndexMappingHelper helper = new RTQIndexMappingHelper(file.getPath(), 3, "|");
		assertArrayEquals(new String[] { "Alpha", "", "a" }, helper.getValue("A"));
		Files.write(file.toPath(), "A|Alpha2\nC|Gamma\n".getBytes(StandardCharsets.UTF_8));
		helper.reloadTable();
		assertEquals("Alpha2", helper.getValue("A", 0));
		assertEquals("Gamma", helper.getValue("C", 0));
		assertEquals("Beta", helper.getValue("B", 0));
		assertTrue(file.delete());
		helper.reloadTable();
		assertEquals("Gamma", helper.getValue("C", 0));
	}
}
