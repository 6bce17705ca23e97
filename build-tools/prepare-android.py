#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs that Maven copied to target/aars, puts their
classes on the class path (target/classes), runs Debian's aapt2 over the app's and the AARs'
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
framework = sys.argv[1] if len(sys.argv) > 1 else '/usr/share/android-framework-res/framework-res.apk'
manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
app_res = os.path.join(root, 'src', 'main', 'res')
app_assets = os.path.join(root, 'src', 'main', 'assets')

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
            res_dirs.append(res)
            if package not in packages:
                packages.append(package)
        if os.path.isdir(os.path.join(out, 'assets')):
            shutil.copytree(os.path.join(out, 'assets'), assets, dirs_exist_ok=True)
    return packages, res_dirs


def stable_ids(out):
    """src/main/stable-ids.txt pins the attr ids that the code holds as numbers. The app's own
    styleables are read by index in the order they list their attrs, while aapt2 sorts a styleable
    by id and gives ids by name: their attrs get ids in the order the files list them."""
    with open(os.path.join(root, 'src', 'main', 'stable-ids.txt'), encoding='utf-8') as f:
        lines = [line.strip() for line in f if line.strip()]
    pinned = {line.split(' = ')[0].split('/')[1] for line in lines}
    next_id = 0x7f030c00
    for path in sorted(glob.glob(os.path.join(app_res, 'values', 'attrs*.xml'))):
        with open(path, encoding='utf-8') as f:
            for name in re.findall(r'<attr\s+name="([A-Za-z0-9_]+)"', f.read()):
                if name not in pinned:
                    pinned.add(name)
                    lines.append(f'com.vtaxi.app:attr/{name} = 0x{next_id:08x}')
                    next_id += 1
    with open(out, 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')
    return out


def main():
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets, exist_ok=True)
    packages, res_dirs = unpack()
    unpack_test_aars()
    if os.path.isdir(app_assets):
        shutil.copytree(app_assets, assets, dirs_exist_ok=True)
    shutil.rmtree(gen_r, ignore_errors=True)
    os.makedirs(gen_r, exist_ok=True)
    # aapt2 (its type ids put attr at 0x7f03, and src/main/stable-ids.txt pins the attr ids that the
    # code holds as numbers): each resource folder is compiled, then all are linked at once.
    flat = os.path.join(target, 'res-flat')
    shutil.rmtree(flat, ignore_errors=True)
    os.makedirs(flat)
    ids = stable_ids(os.path.join(flat, 'stable-ids.txt'))
    cmd = ['aapt2', 'link', '--auto-add-overlay', '--no-version-vectors', '--manifest', manifest,
           '-I', framework, '--java', gen_r, '--extra-packages', ':'.join(packages), '-A', assets,
           '--stable-ids', ids,
           '-o', os.path.join(target, 'resources.ap_')]
    for i, res in enumerate(res_dirs + [app_res]):
        out = os.path.join(flat, f'{i:03d}.zip')
        subprocess.run(['aapt2', 'compile', '--dir', res, '-o', out], check=True)
        cmd += ['-R', out]
    subprocess.run(cmd, check=True)
    apk = os.path.join(target, 'resources.ap_')
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write(f'android_resource_apk={apk}\n')
        f.write(f'android_merged_manifest={manifest}\n')
        f.write(f'android_merged_assets={assets}\n')
        f.write('android_custom_package=com.vtaxi.app\n')


if __name__ == '__main__':
    main()
