"""Mends the unpacked libraries' resources so that Debian's aapt1 (framework API 29) links them."""
import os
import shutil
import re
import sys

STYLEABLE = re.compile(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR = re.compile(r'<attr\s([^>]*?)(/>|>.*?</attr>)', re.S)
NAME = re.compile(r'\bname="([^"]+)"')


def mend_styleable(match):
    body = match.group(2)
    attrs = [(NAME.search(rest).group(1), rest, tail) for rest, tail in ATTR.findall(body)]
    with_format = {name for name, rest, tail in attrs if 'format=' in rest or tail != '/>'}
    seen = set()

    def one(m):
        rest, tail = m.group(1), m.group(2)
        name = NAME.search(rest).group(1)
        if name.startswith('android:'):
            rest = re.sub(r'\bformat="[^"]*"\s*', '', rest)
        has = 'format=' in rest or tail != '/>'
        if name in seen or (name in with_format and not has and not name.startswith('android:')):
            return ''
        seen.add(name)
        return '<attr %s%s' % (rest, tail)

    return match.group(1) + ATTR.sub(one, body) + match.group(3)


def mend(text, values):
    text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
    text = re.sub(r'<item\s+name="android:lStar"[^>]*>.*?</item>', '', text, flags=re.S)
    text = re.sub(r'<attr\s+name="android:lStar"[^>]*/>', '', text)
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    text = text.replace('"@id/', '"@+id/')
    if values:
        text = re.sub(r'<id\s+name=', '<item type="id" name=', text)
        text = re.sub(r'<macro\s[^>]*>.*?</macro>', '', text, flags=re.S)
        text = STYLEABLE.sub(mend_styleable, text)
        text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                      r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'@macro/([\w.]+)', lambda m: expand(m.group(1)), text)
    return text


MACROS = {}


def expand(name):
    value = MACROS[name]
    return re.sub(r'@macro/([\w.]+)', lambda m: expand(m.group(1)), value)


# aapt1 has no <macro>: its references are replaced by the values they stand for
for root, dirs, files in os.walk(sys.argv[1]):
    for f in files:
        if f.endswith('.xml') and os.path.basename(root).startswith('values'):
            with open(os.path.join(root, f), encoding='utf-8') as fh:
                for m in re.finditer(r'<macro\s+name="([^"]+)"[^>]*>(.*?)</macro>', fh.read(), re.S):
                    MACROS[m.group(1)] = m.group(2).strip()

for root, dirs, files in os.walk(sys.argv[1]):
    api = re.search(r'-v(\d+)$', root)
    if api and int(api.group(1)) > 29:  # newer than the framework that aapt links against
        shutil.rmtree(root)
        continue
    values = os.path.basename(root).startswith('values')
    for f in files:
        if f.endswith('.xml'):
            p = os.path.join(root, f)
            with open(p, encoding='utf-8') as fh:
                s = fh.read()
            t = mend(s, values)
            if t != s:
                with open(p, 'w', encoding='utf-8') as fh:
                    fh.write(t)
