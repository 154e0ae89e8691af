#!/usr/bin/env bash
# Runs in Maven's generate-sources, after maven-dependency-plugin copied every AAR to <target>/aars.
#  1. unpacks each AAR and puts its classes into <target>/classes (javac's and surefire's class path);
#  2. patches the AAR resources for Debian's aapt v1;
#  3. links the app's and the AARs' resources against framework-res.apk into
#     <target>/android/resources.ap_ (assets included, with the database built from
#     src/main/sql/govt_sites.sql), honouring res/values/public.xml;
#  4. writes the library R classes to <target>/generated-sources/aapt; the app's own R stays the
#     hand-kept src/main/java/tos/govt/bangladesh/R.java, and the build fails where the linked table
#     gives one of its resources another id;
#  5. writes com/android/tools/test_config.properties for Robolectric.
# usage: android-resources.sh <basedir> <target-dir> <framework-res.apk>
set -euo pipefail
shopt -s nullglob
base=$1; target=$2; fw=$3
app_pkg=tos.govt.bangladesh
manifest=$base/src/main/AndroidManifest.xml

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw not found: apt-get install -y android-framework-res" >&2; exit 1; }

work=$target/aar; gen=$target/generated-sources/aapt; out=$target/android
rm -rf "$work" "$gen" "$out"
mkdir -p "$work" "$gen" "$out/r" "$out/assets" "$target/classes" "$target/test-classes/com/android/tools"

res=(); pkgs=()
for f in "$target"/aars/*.aar; do
  d=$work/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$target/classes"
  done
  rm -rf "$target/classes/META-INF"
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$out/assets/"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 rejects <id name>, a format on android: attrs inside styleables, and forward @id/ refs
    sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g;
               s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' "$d"/res/values*/*.xml
    files=("$d"/res/layout*/*.xml); [ ${#files[@]} -gt 0 ] && sed -i 's#"@id/#"@+id/#g' "${files[@]}"
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
cp -r "$base/src/main/assets/." "$out/assets/"
python3 -c 'import sqlite3, sys; db = sqlite3.connect(sys.argv[2]); db.executescript(open(sys.argv[1], encoding="utf-8").read()); db.close()' \
  "$base/src/main/sql/govt_sites.sql" "$out/assets/govt_sites.db"
extra=$(IFS=:; echo "${pkgs[*]}")

# the app's resources first: the first -S wins
aapt package -f -m --auto-add-overlay -M "$manifest" -I "$fw" \
  -S "$base/src/main/res" "${res[@]}" -A "$out/assets" \
  -F "$out/resources.ap_" -J "$out/r" --extra-packages "$extra"

(cd "$out/r" && find . -name R.java ! -path "./${app_pkg//.//}/R.java" -exec cp --parents {} "$gen/" \;)

python3 - "$base/src/main/java/${app_pkg//.//}/R.java" "$out/r/${app_pkg//.//}/R.java" <<'PY'
import re, sys
def ids(p):
    d = {}
    for cls, body in re.findall(r'class (\w+) \{(.*?)\n    \}', open(p).read(), re.S):
        for n, v in re.findall(r'int (\w+) ?= ?(0x[0-9a-fA-F]+|\d+);', body):
            d[cls + '.' + n] = int(v, 0)
    return d
kept, linked = ids(sys.argv[1]), ids(sys.argv[2])
bad = [k for k in kept if k in linked and linked[k] != kept[k]]
for k in bad: print("R.java id differs from the linked table:", k, hex(kept[k]), hex(linked[k]))
print("R.java: %d of %d ids linked, %d differ" % (len([k for k in kept if k in linked]), len(kept), len(bad)))
sys.exit(1 if bad else 0)
PY

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
PROPS
rm -rf "$target/aars"
