#!/usr/bin/env bash
# android-prep.sh <basedir> <builddir> <framework-res.apk> [server-host] [out-of-build list] [stand-in address]: sources in the build, AARs -> classes,
# aapt (R classes, resources.ap_), Robolectric test_config
set -euo pipefail
BASE=$1; OUT=$2; FW=$3; HOST=${4:-localhost}; OUTLIST=${5:-$1/tools/out-of-build.txt}; ADDR=${6:-127.0.0.1}; HERE=$(cd "$(dirname "$0")" && pwd)
AARS=$OUT/aar-files; UNP=$OUT/aar; MANIFEST=$BASE/src/main/AndroidManifest.xml
APPPKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1); APPDIR=${APPPKG//.//}
JDK=${JAVA_HOME:+$JAVA_HOME/bin/}
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
x() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && "${JDK}jar" xf "$1"); fi; }
mkdir -p "$UNP" "$OUT/classes" "$OUT/test-classes"
# sources in the build: src/main/java less the entries of tools/out-of-build.txt, as a tree of links
SRC=$OUT/src-main; rm -rf "$SRC"; cp -rs "$BASE/src/main/java" "$SRC"
sed 's/#.*//' "$OUTLIST" | while read -r p; do if [ -n "$p" ]; then (cd "$SRC" && rm -rf $p); fi; done
FWN=$OUT/framework-names.txt   # "type name" of every public framework resource
[ -s "$FWN" ] || aapt dump resources "$FW" | sed -nE 's/.*spec resource 0x[0-9a-f]+ android:([a-z-]+)\/([^:]+): flags=0x40000000.*/\1 \2/p' | sort -u > "$FWN"
unpack() { local f=$1 d=$UNP/$(basename "$1" .aar)
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; x "$f" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then x "$j" "$2"; fi; done
    if [ -d "$d/res" ]; then perl "$HERE/fix-res.pl" "$d/res" "$FWN"; fi
    touch "$d/.done"; fi; }
for f in "$AARS"/main/*.aar; do unpack "$f" "$OUT/classes"; done
for f in "$AARS"/all/*.aar; do [ -f "$AARS/main/${f##*/}" ] || unpack "$f" "$OUT/test-classes"; done

if [ -f "$OUT/resources.ap_" ] && [ "$(cat "$OUT/server-host" 2>/dev/null)" = "$HOST" ] &&
   [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/assets" "$MANIFEST" "$AARS" "$HERE" -newer "$OUT/resources.ap_" -print -quit 2>/dev/null)" ]; then
  echo "android-prep: resources up to date"
else
  # app res staged: aapt1 has no res/navigation -> res/xml, R.navigation re-added as alias below
  APPRES=$OUT/app-res; rm -rf "$APPRES"; cp -r "$BASE/src/main/res" "$APPRES"; NAVS=()
  for nd in "$APPRES"/navigation*; do [ -d "$nd" ] || continue
    xd=$APPRES/xml${nd#"$APPRES"/navigation}; mkdir -p "$xd"
    for f in "$nd"/*.xml; do NAVS+=("$(basename "$f" .xml)"); mv "$f" "$xd/"; done; rmdir "$nd"; done
  perl "$HERE/fix-res.pl" "$APPRES" "$FWN"
  { grep -rl '@server.host@' "$APPRES" || true; } | xargs -r sed -i "s/@server.host@/$HOST/g"; echo "$HOST" > "$OUT/server-host"
  STUB=$OUT/fwstub-res; rm -rf "$STUB"; mkdir -p "$STUB/values"   # stand-ins for framework attrs > API 29
  { echo '<resources>'; grep -rhoE '<attr name="fwstub_[A-Za-z0-9_]+"' "$UNP"/*/res "$APPRES" | sort -u |
      sed -E 's/$/ format="reference|string|color|dimension|boolean|integer|float|fraction"\/>/'; echo '</resources>'; } > "$STUB/values/fwstub.xml"
  RES=(-S "$APPRES" -S "$STUB"); PKGS=()     # first -S wins: app, then libraries (alphabetical)
  for f in "$AARS"/all/*.aar; do d=$UNP/$(basename "$f" .aar)
    if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ -s "$d/R.txt" ]; then PKGS+=("$p"); fi; done
  EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vxF "$APPPKG" | paste -sd: -)
  EXTRA="ca.cyletra.android:$EXTRA"   # the app R is written for both of its packages
  RSRC=$OUT/r-src; rm -rf "$RSRC" "$OUT/generated-sources/r"; mkdir -p "$RSRC" "$OUT/generated-sources/r/$APPDIR"
  ASSETS=(); rm -rf "$OUT/app-assets"
  if [ -d "$BASE/src/main/assets" ]; then cp -r "$BASE/src/main/assets" "$OUT/app-assets"; ASSETS=(-A "$OUT/app-assets")
    { grep -rl '@server.host@' "$OUT/app-assets" || true; } | xargs -r sed -i "s/@server.host@/$HOST/g"; fi
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" -I "$FW" "${RES[@]}" "${ASSETS[@]}" \
    -J "$RSRC" --output-text-symbols "$OUT" --extra-packages "$EXTRA" -F "$OUT/resources.ap_.tmp"
  # drop javadoc (R.java 100 MB -> 20 MB); alias R.styleable.X_android_Y = X_fwstub_Y
  find "$RSRC" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*\*.*?\*/}{}gs; s{\n\s*\n}{\n}g;
    s{^(\s*public static (?:final )?int )(\w+)_fwstub_(\w+)(\s*=[^;]+;)}{$&\n$1$2_android_$3$4}mg'
  if [ ${#NAVS[@]} -gt 0 ]; then perl -0pi -e 's/\}\s*$//' "$RSRC/$APPDIR/R.java"
    { echo '    public static final class navigation {'
      printf '%s\n' "${NAVS[@]}" | sort -u | sed 's/.*/        public static final int & = xml.&;/'; echo '    }'; echo '}'; } >> "$RSRC/$APPDIR/R.java"; fi
  mv "$RSRC/$APPDIR/R.java" "$OUT/generated-sources/r/$APPDIR/"   # app R: a source; library R: compiled now
  find "$RSRC" -name R.java > "$OUT/r-src.list"
  if [ -s "$OUT/r-src.list" ]; then "${JDK}javac" -nowarn --release 17 -d "$OUT/classes" @"$OUT/r-src.list"; fi
  mv "$OUT/resources.ap_.tmp" "$OUT/resources.ap_"
fi
mkdir -p "$OUT/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$MANIFEST" "$OUT/resources.ap_" "$APPPKG" > "$OUT/test-classes/com/android/tools/test_config.properties"
# the hosts the code names literally, answered by the stand-in server on this machine: a hosts file for the JVM
# (jdk.net.hosts.file) and a key made here for them, with a trust store that holds its certificate
LITERAL="www.broadcaster.example broadcaster.example help.broadcaster.example uie.data.broadcaster.example
 canopy.broadcaster.example tpfeed.broadcaster.example tpfeed.newsapp.example link.theplatform.com
 api.beta.documentcloud.org publish.twitter.com"
printf '127.0.0.1 localhost %s\n%s %s\n' "$(hostname)" "$ADDR" "$(echo $LITERAL)" > "$OUT/standin-hosts"   # and this machine's own name
if [ "$(cat "$OUT/standin-names" 2>/dev/null)" != "$(echo $LITERAL)" ]; then rm -f "$OUT/standin-key.p12" "$OUT/standin-trust.p12"
  "${JDK}keytool" -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin \
    -ext "SAN=$(echo $LITERAL | sed 's/[^ ]*/dns:&/g; s/ /,/g')" -keystore "$OUT/standin-key.p12" -storepass standin
  "${JDK}keytool" -exportcert -alias standin -keystore "$OUT/standin-key.p12" -storepass standin -rfc > "$OUT/standin.pem"
  "${JDK}keytool" -importcert -noprompt -alias standin -file "$OUT/standin.pem" -keystore "$OUT/standin-trust.p12" \
    -storetype PKCS12 -storepass standin; echo $LITERAL > "$OUT/standin-names"; fi
