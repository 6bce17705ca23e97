#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs that Maven copied to target/aars, puts their
classes on the class path (target/classes), runs Debian's aapt over the app's and the AARs'
resources to make com.vtaxi.app.R, each library's R and a resource apk, and writes the
test_config.properties through which Robolectric loads that apk."""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, 'target')
aars = os.path.join(target, 'aars')
unpacked = os.path.join(target, 'aar-unpacked')
classes = os.path.join(target, 'classes')
gen_r = os.path.join(target, 'generated-sources', 'r')
assets = os.path.join(target, 'merged-assets')
extra_res = os.path.join(target, 'extra-res')
framework = sys.argv[1] if len(sys.argv) > 1 else '/usr/share/android-framework-res/framework-res.apk'
manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
app_res = os.path.join(root, 'src', 'main', 'res')
app_assets = os.path.join(root, 'src', 'main', 'assets')

ID_DECL = re.compile(r'<id\s+name="([^"]+)"\s*/>')
ATTR_FORMAT = re.compile(r'<attr\s+(?:format="[^"]*"\s+)?name="(android:[^"]+)"(?:\s+format="[^"]*")?')
ID_USE = re.compile(r'@\+?id/([A-Za-z0-9_.]+)')


def extract_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for entry in z.namelist():
            # the .kotlin_module files let kotlinc find the libraries' top-level functions
            # (androidx.core.os.bundleOf and the like)
            if (entry.endswith('.class') and not entry.startswith('META-INF/')) or \
                    (entry.startswith('META-INF/') and entry.endswith('.kotlin_module')):
                z.extract(entry, dest)


def unpack_test_aars():
    """Test-scope AARs (androidx.test) give their classes to target/test-classes only."""
    dest = os.path.join(target, 'test-classes')
    for aar in glob.glob(os.path.join(target, 'test-aars', '*.aar')):
        with zipfile.ZipFile(aar) as z:
            if 'classes.jar' in z.namelist():
                z.extract('classes.jar', os.path.join(target, 'test-aar-jars', os.path.basename(aar)))
                extract_classes(os.path.join(target, 'test-aar-jars', os.path.basename(aar), 'classes.jar'), dest)


def unpack():
    shutil.rmtree(unpacked, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(aars, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(unpacked, name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
        for jar in jars:
            if os.path.exists(jar):
                extract_classes(jar, classes)
        with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and os.listdir(res):
            rewrite(res)
            res_dirs.append(res)
            if package not in packages:
                packages.append(package)
        if os.path.isdir(os.path.join(out, 'assets')):
            shutil.copytree(os.path.join(out, 'assets'), assets, dirs_exist_ok=True)
    return packages, res_dirs


def rewrite(res):
    """The three rewrites that aapt v1 needs over the unpacked copies of AAR resources."""
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        new = ID_DECL.sub(r'<item type="id" name="\1"/>', text)
        new = ATTR_FORMAT.sub(r'<attr name="\1"', new)
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


def declare_ids(res_dirs):
    ids = set()
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, '*', '*.xml')):
            with open(path, encoding='utf-8', errors='replace') as f:
                ids.update(ID_USE.findall(f.read()))
    os.makedirs(os.path.join(extra_res, 'values'), exist_ok=True)
    with open(os.path.join(extra_res, 'values', 'ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for name in sorted(ids):
            f.write(f'    <item type="id" name="{name}"/>\n')
        f.write('</resources>\n')


def main():
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets, exist_ok=True)
    packages, res_dirs = unpack()
    unpack_test_aars()
    if os.path.isdir(app_assets):
        shutil.copytree(app_assets, assets, dirs_exist_ok=True)
    declare_ids([app_res] + res_dirs)
    shutil.rmtree(gen_r, ignore_errors=True)
    os.makedirs(gen_r, exist_ok=True)
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-S', app_res]
    for res in res_dirs:
        cmd += ['-S', res]
    cmd += ['-S', extra_res, '-I', framework, '-J', gen_r,
            '--extra-packages', ':'.join(packages), '-A', assets, '-F', apk]
    subprocess.run(cmd, check=True)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write(f'android_resource_apk={apk}\n')
        f.write(f'android_merged_manifest={manifest}\n')
        f.write(f'android_merged_assets={assets}\n')
        f.write('android_custom_package=com.vtaxi.app\n')


if __name__ == '__main__':
    main()
