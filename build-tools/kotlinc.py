#!/usr/bin/env python3
"""Build step (compile, before javac): runs Kotlin 1.7.22 over src/main/java, stubs/java and the
generated R classes, into target/kotlin-classes, then copies the classes into target/classes for
javac and the tests.  kotlinc can't write straight to target/classes: it then no longer reads the
unpacked AAR classes there (RecyclerView's nested classes were 'cannot access').

  kotlinc.py CLASSPATH [SOURCE_ROOT ...]"""
import os
import shutil
import subprocess
import sys

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import triage  # noqa: E402

ROOT = triage.ROOT


def main():
    cp, roots = sys.argv[1], sys.argv[2:]
    out = os.path.join(ROOT, 'target', 'kotlin-classes')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    plugin = (f'{triage.M2}/org/jetbrains/kotlin/kotlin-android-extensions/{triage.KV}/'
              f'kotlin-android-extensions-{triage.KV}.jar')
    cmd = ['java', '-Xmx3g', '-cp', triage.kotlinc_cp(), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
           '-no-stdlib', '-no-reflect', '-jvm-target', '1.8', '-Xskip-metadata-version-check', '-nowarn',
           # the SDK's compile jar has no android.annotation nullability; android-all keeps it
           '-Xnullability-annotations=@android.annotation:warn',
           f'-Xplugin={plugin}', '-P', 'plugin:org.jetbrains.kotlin.android:package=com.vtaxi.app',
           '-P', f'plugin:org.jetbrains.kotlin.android:variant=main;{ROOT}/src/main/res',
           '-cp', cp, '-d', out] + [r for r in roots if os.path.isdir(r)]
    subprocess.run(cmd, check=True, cwd=ROOT)
    shutil.copytree(out, os.path.join(ROOT, 'target', 'classes'), dirs_exist_ok=True)


if __name__ == '__main__':
    main()
