#!/usr/bin/env python3
"""Build step for the Android parts Maven has no plugin for (see ../shared/android-build.md).

Unpacks every AAR that Maven copied to target/aars, puts its classes into target/classes, makes
its resources readable for Debian's aapt (v1), links them with the app's src/main/res into
target/resources.ap_ with R classes in target/generated-sources/aapt, and writes Robolectric's
test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

target = os.path.abspath(sys.argv[1])
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
aar_dir = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
framework = "/usr/share/android-framework-res/framework-res.apk"


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">(\d+)%</dimen>',
                  lambda m: '<item name="%s" type="dimen" format="float">%s</item>'
                  % (m.group(1), int(m.group(2)) / 100), text)
    text = re.sub(r'(<item[^>]*type="dimen"[^>]*)>(\d+)%</item>',
                  lambda m: '%s format="float">%s</item>' % (m.group(1).replace(' format="float"', ''),
                                                            int(m.group(2)) / 100), text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)
    return re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)


def prepare(aar, out):
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    res = os.path.join(out, "res")
    if not os.path.isdir(res):
        return None
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)", d)
        if m and int(m.group(1)) >= 31:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[name] = value
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        for name, value in macros.items():
            new = new.replace("@macro/" + name, value)
        new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            new = fix_values(new)
        else:
            new = new.replace('="@id/', '="@+id/')
        if new != text:
            open(f, "w", encoding="utf-8").write(new)
    return res


def main():
    stamp = os.path.join(aar_dir, ".done")
    aars = sorted(glob.glob(os.path.join(target, "aars", "*.aar")))
    res_dirs, packages = [], []
    fresh = not os.path.exists(stamp)
    for aar in aars:
        out = os.path.join(aar_dir, os.path.basename(aar)[:-4])
        if fresh:
            shutil.rmtree(out, ignore_errors=True)
            res = prepare(aar, out)
        else:
            res = os.path.join(out, "res") if os.path.isdir(os.path.join(out, "res")) else None
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if res and os.listdir(res):
            res_dirs.append(res)
            packages.append(package)
        jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
        # androidx.test:monitor is for the tests only (Robolectric); the app's classes leave it out
        dest = os.path.join(target, "test-classes") if "monitor-" in os.path.basename(aar) else classes
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if not n.startswith("META-INF/") or n.endswith(".kotlin_module"):
                            z.extract(n, dest)
    os.makedirs(aar_dir, exist_ok=True)
    open(stamp, "w").close()

    gen = os.path.join(target, "generated-sources", "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
           "-S", os.path.join(base, "src", "main", "res")]
    for r in res_dirs:
        cmd += ["-S", r]
    cmd += ["-I", framework, "--extra-packages", ":".join(sorted(set(packages))),
            "-J", gen, "-F", apk]
    subprocess.run(cmd, check=True)

    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                % (apk, manifest, package))


main()
