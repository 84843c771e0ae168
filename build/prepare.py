#!/usr/bin/env python3
"""The build's Android steps that Gradle would do, run by Maven in generate-sources:

1. unpack each AAR that copy-dependencies put in target/aars: its classes.jar and libs/*.jar go into
   target/classes (on kotlinc's, javac's and surefire's class path), its res is rewritten where
   Debian's aapt v1 can't read newer syntax;
2. aapt makes R.java for the app, its module packages and every AAR package, and the resource
   package that Robolectric loads (com/android/tools/test_config.properties points at it);
   arouter-api's references to the old support library are pointed at AndroidX (there is no
   com.android.support on the class path, and no Jetifier);
3. the sources that compile are copied from src/main/java into target/src, less the files and
   folders that build/excluded.txt lists.
"""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
AARS = os.path.join(TARGET, 'aars')
UNPACKED = os.path.join(TARGET, 'aar')
CLASSES = os.path.join(TARGET, 'classes')
TEST_CLASSES = os.path.join(TARGET, 'test-classes')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
SRC = os.path.join(BASE, 'src', 'main', 'java')
FILTERED = os.path.join(TARGET, 'src')
RES = os.path.join(BASE, 'src', 'main', 'res')
ASSETS = os.path.join(BASE, 'src', 'main', 'assets')
MANIFEST = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.alvalio.crossdresser.dating.belvatix'
# The app's modules whose R the code imports.
MODULE_PACKAGES = [
    'com.belvatix.api', 'com.belvatix.module.account', 'com.belvatix.module.feed',
    'com.belvatix.module.login', 'com.belvatix.module.main', 'com.belvatix.module.match',
    'com.belvatix.module.message', 'com.belvatix.module.vip', 'com.belvatix.moudle.web',
    'com.quavimex.arch.core', 'com.quavimex.mediapicker',
]
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(UNPACKED, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out + '.tmp')
        rewrite_res(os.path.join(out + '.tmp', 'res'))
        os.rename(out + '.tmp', out)
    for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith('/') or entry == 'META-INF/MANIFEST.MF':
                        continue
                    dest = os.path.join(CLASSES, entry)
                    if not os.path.exists(dest):
                        os.makedirs(os.path.dirname(dest), exist_ok=True)
                        with z.open(entry) as src, open(dest, 'wb') as dst:
                            shutil.copyfileobj(src, dst)
    return out


def rewrite_res(res):
    """Rewrites of newer AAR res that aapt v1 rejects."""
    if not os.path.isdir(res):
        return
    for folder in os.listdir(res):
        m = re.search(r'-v(\d+)(-|$)', folder)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, folder))
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        new = text
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                         lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), new)
            new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', new)
            new = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', new)
        else:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


SUPPORT_TO_ANDROIDX = [
    (b'android/support/v4/app/ActivityCompat', b'androidx/core/app/ActivityCompat'),
    (b'android/support/v4/app/ActivityOptionsCompat', b'androidx/core/app/ActivityOptionsCompat'),
    (b'android/support/v4/app/Fragment', b'androidx/fragment/app/Fragment'),
    (b'android/support/annotation/', b'androidx/annotation/'),
    (b'android.support.v4.app.Fragment', b'androidx.fragment.app.Fragment'),
]


def jetify_class(data):
    """Rewrites the support-library names in a class file's constant pool (its Utf8 entries)."""
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], 'big')
    pos, i = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], 'big')
            text = data[pos + 3:pos + 3 + length]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + sizes[tag]]
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


def jetify(folder):
    for path in glob.glob(os.path.join(folder, '**', '*.class'), recursive=True):
        with open(path, 'rb') as f:
            data = f.read()
        if b'android/support/' in data:
            with open(path, 'wb') as f:
                f.write(jetify_class(data))


def jetify_jar(src, dest):
    if os.path.isfile(dest) and os.path.getmtime(dest) >= os.path.getmtime(src):
        return
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dest, 'w', zipfile.ZIP_DEFLATED) as zout:
        for entry in zin.infolist():
            data = zin.read(entry.filename)
            if entry.filename.endswith('.class') and b'android' in data:
                data = jetify_class(data)
            zout.writestr(entry, data)


def route_classes():
    """The Kotlin classes that carry @Route: javac hands them to ARouter's processor by name."""
    names = []
    for folder in (FILTERED, os.path.join(BASE, 'stubs')):
        for path in glob.glob(os.path.join(folder, '**', '*.kt'), recursive=True):
            with open(path, encoding='utf-8') as f:
                text = f.read()
            package = re.search(r'^package\s+([\w.]+)', text, re.M)
            for m in re.finditer(r'@Route\s*\([^)]*\)\s*(?:@\w+(?:\([^)]*\))?\s*)*(?:[a-z]+\s+)*class\s+(\w+)', text):
                names.append((package.group(1) + '.' if package else '') + m.group(1))
    with open(os.path.join(TARGET, 'arouter-classes.txt'), 'w') as f:
        f.write('\n'.join(sorted(names)) + '\n')


def make_routes(classpath):
    """Runs ARouter's route processor (rewritten for AndroidX) over the @Route classes by name."""
    with open(os.path.join(TARGET, 'arouter-classes.txt')) as f:
        if not f.read().strip():
            return
    plugins = os.path.join(TARGET, 'plugins')
    processor_path = os.pathsep.join(os.path.join(plugins, j) for j in (
        'arouter-compiler-androidx.jar', 'arouter-annotation.jar', 'javapoet.jar', 'commons-lang3.jar',
        'commons-collections4.jar', 'fastjson.jar'))
    generated = os.path.join(TARGET, 'generated-sources', 'arouter')
    os.makedirs(generated, exist_ok=True)
    cmd = ['javac', '-nowarn', '-processorpath', processor_path,
           '-processor', 'com.alibaba.android.arouter.compiler.processor.RouteProcessor',
           '-AAROUTER_MODULE_NAME=app', '-cp', classpath, '-d', CLASSES, '-s', generated,
           '@' + os.path.join(TARGET, 'arouter-classes.txt')]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('route processing failed')


def manifest_package(folder):
    path = os.path.join(folder, 'AndroidManifest.xml')
    if not os.path.isfile(path):
        return None
    return ET.parse(path).getroot().get('package')


def digest(paths):
    h = hashlib.sha1()
    for top in paths:
        for root, _, files in sorted(os.walk(top)) if os.path.isdir(top) else [('', [], [top])]:
            for name in sorted(files):
                p = os.path.join(root, name)
                h.update(p.encode())
                h.update(str(os.path.getmtime(p)).encode())
    return h.hexdigest()


def run_aapt(unpacked):
    res_dirs = [RES] + [os.path.join(u, 'res') for u in unpacked if os.path.isdir(os.path.join(u, 'res'))]
    packages = list(MODULE_PACKAGES)
    for u in unpacked:
        p = manifest_package(u)
        if p and p not in packages and p != APP_PACKAGE:
            packages.append(p)
    apk = os.path.join(TARGET, 'resources.ap_')
    stamp = os.path.join(TARGET, 'aapt.stamp')
    key = digest([RES, MANIFEST] + ([ASSETS] if os.path.isdir(ASSETS) else [])) + ':' + ','.join(res_dirs)
    if os.path.isfile(stamp) and open(stamp).read() == key and os.path.isfile(apk):
        return
    if os.path.isdir(GEN):
        shutil.rmtree(GEN)
    os.makedirs(GEN)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-I', FRAMEWORK, '-M', MANIFEST,
           '--extra-packages', ':'.join(packages), '-J', GEN, '-F', apk]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')
    for path in glob.glob(os.path.join(GEN, '**', 'R.java'), recursive=True):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        text = re.sub(r'/\*.*?\*/', '', text, flags=re.S)
        text = re.sub(r'\n\s*\n', '\n', text)
        m = re.search(r'public static final int ColorStateListItem_lStar\s*=\s*(\d+);', text)
        if m and 'ColorStateListItem_android_lStar' not in text:
            text = text.replace(m.group(0), m.group(0) + '\n    public static final int ColorStateListItem_android_lStar=%s;' % m.group(1))
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text)
    with open(stamp, 'w') as f:
        f.write(key)


def copy_sources():
    excluded = []
    with open(os.path.join(BASE, 'build', 'excluded.txt'), encoding='utf-8') as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                excluded.append(line.rstrip('/'))
    if os.path.isdir(FILTERED):
        shutil.rmtree(FILTERED)
    for root, _, files in os.walk(SRC):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), SRC)
            if any(rel == e or rel.startswith(e + '/') for e in excluded):
                continue
            dest = os.path.join(FILTERED, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(os.path.join(root, name), dest)


def test_config():
    folder = os.path.join(TEST_CLASSES, 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


def main():
    if sys.argv[1:2] == ['routes']:
        make_routes(sys.argv[2])
        return
    os.makedirs(CLASSES, exist_ok=True)
    unpacked = [unpack(a) for a in sorted(glob.glob(os.path.join(AARS, '*.aar')))]
    jetify(os.path.join(CLASSES, 'com', 'alibaba', 'android', 'arouter'))
    run_aapt(unpacked)
    copy_sources()
    jetify_jar(os.path.join(TARGET, 'plugins', 'arouter-compiler.jar'),
               os.path.join(TARGET, 'plugins', 'arouter-compiler-androidx.jar'))
    route_classes()
    test_config()


if __name__ == '__main__':
    main()
