"""Mends, in unpacked AARs' values*.xml, the three forms that aapt v1 rejects.

- <id name="x"/> becomes <item type="id" name="x"/>;
- inside a declare-styleable, an android: attribute loses the format it re-declares;
- inside a declare-styleable, a repeated <attr> is dropped.
"""
import pathlib
import re
import sys

STYLEABLE = re.compile(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", re.S)
ATTR = re.compile(r"\s*<attr\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", re.S)


def styleable(match):
    seen = set()

    def attr(m):
        name = m.group(1)
        if name in seen:
            return ""
        seen.add(name)
        text = m.group(0)
        if name.startswith("android:"):
            text = re.sub(r"\s+format=\"[^\"]*\"", "", text)
        return text

    return match.group(1) + ATTR.sub(attr, match.group(2)) + match.group(3)


for path in pathlib.Path(sys.argv[1]).glob("values*/*.xml"):
    text = path.read_text(encoding="utf-8")
    mended = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    mended = STYLEABLE.sub(styleable, mended)
    if mended != text:
        path.write_text(mended, encoding="utf-8")
